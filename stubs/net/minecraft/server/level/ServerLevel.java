// Stand-in for Minecraft's ServerLevel: keeps the entities added to it.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;

public class ServerLevel {
    private final List<Entity> entities = new ArrayList<>();

    public boolean addFreshEntity(Entity entity) {
        return entities.add(entity);
    }

    public List<Entity> getEntities() {
        return entities;
    }
}
