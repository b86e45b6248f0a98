// Stand-in for Minecraft's PrimedTnt: lit TNT with its fuse in ticks and its explosion power.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

public class PrimedTnt extends Entity {
    private int fuse = 80;
    private float explosionPower = 4;

    /**
     * The level and owner are ignored, whereas Minecraft's PrimedTnt keeps its owner.
     */
    public PrimedTnt(ServerLevel level, double x, double y, double z, Entity owner) {
        super(x, y, z);
    }

    public void setFuse(int fuse) {
        this.fuse = fuse;
    }

    public int getFuse() {
        return fuse;
    }

    public CompoundTag saveWithoutId(CompoundTag tag) {
        tag.putFloat("explosion_power", explosionPower);
        return tag;
    }

    public void load(CompoundTag tag) {
        explosionPower = tag.getFloat("explosion_power");
    }
}
