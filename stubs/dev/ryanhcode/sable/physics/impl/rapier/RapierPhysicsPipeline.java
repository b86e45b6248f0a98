// Stand-in for Sable's RapierPhysicsPipeline: its sub-levels by body id and the collision drain the mixin redirects.
package dev.ryanhcode.sable.physics.impl.rapier;

import dev.ryanhcode.sable.sublevel.ServerSubLevel;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

public class RapierPhysicsPipeline {
    private final Int2ObjectMap<ServerSubLevel> activeSubLevels = new Int2ObjectOpenHashMap<>();
    private int sceneId;

    protected void processCollisionEffects() {
        Rapier3D.clearCollisions(sceneId);
    }
}
