/*
 * Replaces the collision-clearing call inside the physics pipeline's collision processing so that
 * each batch of contacts also wears down blocks on the sub-level that was hit. The redirect reads
 * the flat contact array and picks which sub-level took the hit and which contact point to use. It
 * then damages blocks in a cube around that point, scaled by force, mass ratio, distance and a
 * ground multiplier. Per-block durability lives in one static manager keyed by sub-level id and
 * position. Blocks that reach zero are destroyed, and tagged ones first spawn a short-fuse TNT.
 */
package com.pelnoro.create_aeronautics_physics.mixin;

import com.pelnoro.create_aeronautics_physics.BlockDurabilityManager;
import com.pelnoro.create_aeronautics_physics.CreateAeronauticsPhysics;
import com.pelnoro.create_aeronautics_physics.config.PhysicsConfig;

import dev.ryanhcode.sable.physics.impl.rapier.Rapier3D;
import dev.ryanhcode.sable.physics.impl.rapier.RapierPhysicsPipeline;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;
import dev.ryanhcode.sable.sublevel.plot.EmbeddedPlotLevelAccessor;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.slf4j.Logger;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(RapierPhysicsPipeline.class)
public abstract class RapierPhysicsPipelineMixin {

    /**
     * Maps body ids from the contact array to sub-levels; a body id with no entry here gives null
     * and is treated as terrain.
     */
    @Shadow
    @Final
    private Int2ObjectMap<ServerSubLevel> activeSubLevels;

    private static final Logger LOGGER = CreateAeronauticsPhysics.LOGGER;
    /**
     * Static, so every instance of this pipeline reads and writes the same durability records.
     */
    private static final BlockDurabilityManager DURABILITY_MANAGER = new BlockDurabilityManager();

    /**
     * Blocks with this tag explode when impact destroys them, but only while explosions are
     * enabled in the config.
     */
    private static final TagKey<Block> EXPLOSIVE_TAG = TagKey.create(
            Registries.BLOCK,
            ResourceLocation.fromNamespaceAndPath(CreateAeronauticsPhysics.MODID, "explosive_on_destroy")
    );

    @Redirect(
            method = "processCollisionEffects",
            at = @At(
                    value = "INVOKE",
                    target = "Ldev/ryanhcode/sable/physics/impl/rapier/Rapier3D;clearCollisions(I)[D"
            )
    )
    private double[] onClearCollisions(int sceneId) {
        // The native call still runs, and its array is what the pipeline receives, so contact
        // handling downstream is unchanged.
        double[] collisions = Rapier3D.clearCollisions(sceneId);

        if (collisions == null || collisions.length == 0) return collisions;

        // Each contact takes 15 doubles: body ids at 0 and 1, force at 2, the point used when A is
        // hit at 9 to 11, and the point used when B is hit at 12 to 14. Integer division drops any
        // partial trailing record.
        final int STRIDE = 15;
        int count = collisions.length / STRIDE;

        for (int i = 0; i < count; i++) {
            int base = i * STRIDE;
            int bodyA = (int) collisions[base];
            int bodyB = (int) collisions[base + 1];
            double force = collisions[base + 2];
            double pointAx = collisions[base + 9], pointAy = collisions[base + 10], pointAz = collisions[base + 11];

            ServerSubLevel subLevelA = activeSubLevels.get(bodyA);
            ServerSubLevel subLevelB = activeSubLevels.get(bodyB);

            ServerSubLevel hitSubLevel = null;
            BlockPos localHitPos = BlockPos.containing(pointAx, pointAy, pointAz);

            // When both bodies are sub-levels, only A is damaged. When neither is, the contact is
            // skipped below.
            if (subLevelA != null && subLevelB == null) {
                hitSubLevel = subLevelA;
            } else if (subLevelB != null && subLevelA == null) {
                hitSubLevel = subLevelB;
                localHitPos = BlockPos.containing(collisions[base + 12], collisions[base + 13], collisions[base + 14]);
            } else if (subLevelA != null && subLevelB != null) {
                hitSubLevel = subLevelA;
            }

            if (hitSubLevel == null) continue;
            double mass = hitSubLevel.getMassTracker().getMass();

            ServerSubLevel otherSubLevel = (hitSubLevel == subLevelA) ? subLevelB : subLevelA;
            // Terrain counts as mass 1.0 in the damage ratio.
            double otherMass = otherSubLevel != null
                    ? otherSubLevel.getMassTracker().getMass()
                    : 1.0;

            if (force < PhysicsConfig.VALUES.minImpactForce.get()) continue;

            UUID subLevelId = hitSubLevel.getUniqueId();
            EmbeddedPlotLevelAccessor plotLevel =
                    new EmbeddedPlotLevelAccessor(hitSubLevel.getPlot());
            ServerLevel level = hitSubLevel.getLevel();

            // The radius is floor(log10(force + 1)) clamped to 1..3. For example, force 500 gives
            // log10(501) ≈ 2.7, so radius 2 and a 5×5×5 cube. Force 50000 gives 4, clamped to 3.
            int radius = (int) Math.max(1, Math.min(3, Math.floor(Math.log10(force + 1))));

            for (int dx = -radius; dx <= radius; dx++)
                for (int dy = -radius; dy <= radius; dy++)
                    for (int dz = -radius; dz <= radius; dz++) {
                        BlockPos offset = localHitPos.offset(dx, dy, dz);
                        BlockState state = plotLevel.getBlockState(offset);
                        if (state.isAir()) continue;

                        // Apply distance falloff by block position
                        double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
                        // Falloff reaches zero only at distance 2×radius, so even cube corners
                        // (r√3) keep some damage. For radius 2, a corner gives 1 − 3.46/4 ≈ 0.13.
                        float distanceFactor = (float) Math.max(0.0, 1.0 - (distance / (radius * 2.0)));

                        // Apply ground multiplier, if hit terrain
                        double damageMultiplier = (otherSubLevel == null)
                                ? PhysicsConfig.VALUES.groundDamageMultiplier.get()
                                : 1.0;

                        // Apply mass ratio scaling on both masses
                        float damage = (float) (force * PhysicsConfig.VALUES.damageScale.get() * (otherMass / mass) * damageMultiplier) * distanceFactor;

                        // Damage is force × damageScale × otherMass/mass × multiplier × falloff.
                        // For example, force 100, scale 0.1, equal masses on terrain with
                        // multiplier 1, at the centre, gives 10.
                        float currentDurability = DURABILITY_MANAGER.getDurability(subLevelId, offset);
                        float newDurability = Math.max(0.0f, currentDurability - damage);

                        if (newDurability <= 0.0f) {
                            boolean isExplosive = PhysicsConfig.VALUES.enableExplosions.get()
                                    && state.is(EXPLOSIVE_TAG);

                            // The explosion is spawned before the block is destroyed.
                            if (isExplosive) createExplosion(level, offset);

                            // The record is removed only if destruction succeeds. Otherwise the
                            // old durability stays stored, so a later hit tries again.
                            if (plotLevel.destroyBlock(offset, true, null, 0)) {
                                DURABILITY_MANAGER.removeBlock(subLevelId, offset);
                            }
                        } else {
                            DURABILITY_MANAGER.setDurability(subLevelId, offset, newDurability);
                        }
                }
        }

        return collisions;
    }

    private void createExplosion(ServerLevel level, BlockPos pos) {
        int radius = PhysicsConfig.VALUES.explosionRadius.get();
        PrimedTnt primedTnt = new PrimedTnt(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, null);
        // The configured radius goes in as the TNT's explosion power.
        CompoundTag data = primedTnt.saveWithoutId(new CompoundTag());
        // The value is written into the saved tag and loaded back, so the entity picks it up from
        // its own data.
        data.putFloat("explosion_power", radius);
        primedTnt.load(data);
        // A one-tick fuse makes the TNT go off almost at once.
        primedTnt.setFuse(1);
        level.addFreshEntity(primedTnt);
        LOGGER.warn("Explosion triggered at {} (radius={})", pos, radius);
    }
}
