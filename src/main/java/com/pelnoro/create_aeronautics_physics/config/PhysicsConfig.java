/*
 * Builds the mod's common config. A static block creates the spec and the value holders together,
 * so each field in VALUES is bound to an entry in SPEC. Entries fall into two sections:
 * destruction, with damage scale, minimum impact force and ground multiplier, and explosions, with
 * an on/off switch and a radius. SPEC is what gets registered, and values are read through VALUES.
 */
package com.pelnoro.create_aeronautics_physics.config;

import net.neoforged.neoforge.common.ModConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class PhysicsConfig {
    public static final ModConfigSpec SPEC;
    public static final PhysicsValues VALUES;

    static {
        // configure runs the PhysicsValues constructor against this builder and returns the holder
        // paired with the finished spec.
        Pair<PhysicsValues, ModConfigSpec> pair = new ModConfigSpec.Builder()
                .configure(PhysicsValues::new);
        SPEC = pair.getRight();
        VALUES = pair.getLeft();
    }

    public static class PhysicsValues {
        public final ModConfigSpec.DoubleValue damageScale;
        public final ModConfigSpec.DoubleValue minImpactForce;
        public final ModConfigSpec.DoubleValue groundDamageMultiplier;
        public final ModConfigSpec.IntValue explosionRadius;
        public final ModConfigSpec.BooleanValue enableExplosions;

        public PhysicsValues(ModConfigSpec.Builder builder) {
            // push opens the "destruction" section. Entries defined before the matching pop are
            // nested inside it.
            builder.comment("Physics destruction settings").push("destruction");

            damageScale = builder
                    .comment("Base damage multiplier (force * scale * massRatio)")
                    .defineInRange("damageScale", 0.001, 0.0001, 10.0);

            minImpactForce = builder
                    .comment("Minimum force required to deal damage")
                    .defineInRange("minImpactForce", 15.0, 0.1, 1000.0);

            groundDamageMultiplier = builder
                    .comment("Damage multiplier when hitting static blocks (ground)")
                    .defineInRange("groundDamageMultiplier", 3.0, 0.1, 10.0);

            builder.pop();

            builder.comment("Explosion settings").push("explosions");

            enableExplosions = builder
                    .comment("Whether blocks tagged with createaeronauticsphysics:explosive_on_destroy explode when destroyed")
                    .define("enableExplosions", true);

            explosionRadius = builder
                    .comment("Radius of explosion (in blocks)")
                    .defineInRange("explosionRadius", 2, 1, 10);

            builder.pop();
        }
    }
}
