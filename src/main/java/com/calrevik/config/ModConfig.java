/*
 * Declares the mod's server config spec and holds typed handles to its three values under a
 * ballistic section. The static block builds Server against the builder before calling build, so
 * the handles exist by the time the spec does. Callers read the values with get(), as
 * BallisticHudLayer does.
 */
package com.calrevik.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class ModConfig {

    public static final ModConfigSpec SERVER_SPEC;
    public static final Server SERVER;

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();
        SERVER = new Server(builder);
        SERVER_SPEC = builder.build();
    }

    private ModConfig() {
    }

    public static final class Server {

        public final ModConfigSpec.IntValue maxPartitions;
        public final ModConfigSpec.DoubleValue ballisticPointsPerPlate;
        public final ModConfigSpec.DoubleValue damageReduction;

        private Server(ModConfigSpec.Builder builder) {
            builder.comment("Ballistic body plating balance").push("ballistic");

            maxPartitions = builder
                    .comment("Maximum number of ballistic plate partitions a player can install.")
                    .defineInRange("max_partitions", 4, 1, 16);

            ballisticPointsPerPlate = builder
                    .comment("Ballistic protection points granted by each installed plate.")
                    .defineInRange("ballistic_points_per_plate", 10.0, 0.1, 1000.0);

            damageReduction = builder
                    .comment("Fraction of incoming gun/fire damage negated before the pool is consumed (0.10 = 10%).")
                    .defineInRange("damage_reduction", 0.10D, 0.0D, 1.0D);

            // pop closes the ballistic section opened by push; without it, later definitions would
            // land inside that section.
            builder.pop();
        }
    }
}
