/*
 * Declares the mod's Forge config spec, with soul progression values in a weaponProgression
 * section and drop probabilities in a drops section. Each value is a bounded handle. SPEC is built
 * once in the static block, after every value has been defined.
 */
package dev.milavia.soulforgedarsenal.config;

import net.minecraftforge.common.ForgeConfigSpec;

public final class SAConfig {
    /**
     * The builder must be declared before the static block, because static initializers run in
     * source order and the block uses it.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    public static final ForgeConfigSpec.IntValue EVOLUTION_SOULS;
    public static final ForgeConfigSpec.IntValue BASE_SOULS_PER_KILL;
    public static final ForgeConfigSpec.IntValue MAX_SOULS_PER_KILL;
    public static final ForgeConfigSpec.IntValue ACTIVE_ABILITY_COOLDOWN;
    public static final ForgeConfigSpec.DoubleValue SOUL_SHARD_DROP_CHANCE;
    public static final ForgeConfigSpec.DoubleValue WORN_CACHE_DROP_CHANCE;
    public static final ForgeConfigSpec.DoubleValue TEMPERED_CACHE_DROP_CHANCE;
    public static final ForgeConfigSpec.DoubleValue ANCIENT_CACHE_DROP_CHANCE;

    public static final ForgeConfigSpec SPEC;

    static {
        BUILDER.push("weaponProgression");
        EVOLUTION_SOULS = BUILDER.comment("Soul XP required before a dormant weapon can evolve at a Soulforge.")
                .defineInRange("evolutionSouls", 100, 10, 100000);
        BASE_SOULS_PER_KILL = BUILDER.comment("Flat Soul XP awarded for a kill made with a Soulforged weapon.")
                .defineInRange("baseSoulsPerKill", 6, 0, 10000);
        MAX_SOULS_PER_KILL = BUILDER.comment("Maximum Soul XP a single kill can award after health scaling.")
                .defineInRange("maxSoulsPerKill", 40, 1, 100000);
        ACTIVE_ABILITY_COOLDOWN = BUILDER.comment("Cooldown in ticks for evolved weapon active abilities.")
                .defineInRange("activeAbilityCooldown", 240, 20, 72000);
        BUILDER.pop();

        BUILDER.push("drops");
        SOUL_SHARD_DROP_CHANCE = chance("soulShardDropChance", 0.16D);
        WORN_CACHE_DROP_CHANCE = chance("wornCacheDropChance", 0.035D);
        TEMPERED_CACHE_DROP_CHANCE = chance("temperedCacheDropChance", 0.009D);
        ANCIENT_CACHE_DROP_CHANCE = chance("ancientCacheDropChance", 0.0015D);
        BUILDER.pop();

        // build runs after the final pop, so every section is already closed. Values defined after
        // this call would not be part of SPEC.
        SPEC = BUILDER.build();
    }

    private static ForgeConfigSpec.DoubleValue chance(String key, double defaultValue) {
        // Chances are bounded to 0 through 1 because callers compare them with a uniform random
        // double in that range. The three cache defaults add up to 0.0455.
        return BUILDER.defineInRange(key, defaultValue, 0.0D, 1.0D);
    }

    private SAConfig() {
    }
}
