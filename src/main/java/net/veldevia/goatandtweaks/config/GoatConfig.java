/*
 * Declares the mod's settings as one NeoForge ModConfigSpec, built once in the static initializer,
 * and exposes each setting as a static handle that other code reads. A single Builder opens named
 * sections with push and closes them with pop, so each define call lands in whichever section is
 * open at that moment. The spec is built only after the last pop. Readers should go through get,
 * which returns the declared default until the spec is loaded.
 */
package net.veldevia.goatandtweaks.config;

import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class GoatConfig {

    /**
     * Assigned last in the static block, so it covers exactly the values defined before build.
     */
    public static final ModConfigSpec SPEC;

    public static final ModConfigSpec.ConfigValue<String> PACK_VERSION;
    public static final ModConfigSpec.BooleanValue TITLE_ENABLED;
    public static final ModConfigSpec.ConfigValue<String> TITLE_FORMAT;
    public static final ModConfigSpec.DoubleValue SWING_THRESHOLD;
    public static final ModConfigSpec.BooleanValue BOOMERANG_ENABLED;
    public static final ModConfigSpec.BooleanValue WEAPONS_ENABLED;
    public static final ModConfigSpec.DoubleValue WEAPONS_DAMAGE_MULTIPLIER;
    public static final ModConfigSpec.BooleanValue DYNAMITE_BREAKS_BLOCKS;
    public static final ModConfigSpec.BooleanValue SCALING_ENABLED;
    public static final ModConfigSpec.IntValue SCALING_RADIUS;
    public static final ModConfigSpec.IntValue SCALING_MAX_PLAYERS;
    public static final ModConfigSpec.BooleanValue SCALING_ONLY_IN_STRUCTURES;
    public static final ModConfigSpec.DoubleValue SCALING_HEALTH_BONUS;
    public static final ModConfigSpec.DoubleValue SCALING_DAMAGE_BONUS;
    public static final ModConfigSpec.BooleanValue BOSSES_ENABLED;
    public static final ModConfigSpec.ConfigValue<List<? extends String>> BOSS_MOBS;
    public static final ModConfigSpec.DoubleValue BOSS_HEALTH_BONUS;
    public static final ModConfigSpec.DoubleValue BOSS_DAMAGE_BONUS;
    public static final ModConfigSpec.BooleanValue INVADER_DESPAWN_ENABLED;
    public static final ModConfigSpec.IntValue INVADER_DESPAWN_MIN_MINUTES;
    public static final ModConfigSpec.DoubleValue INVADER_DESPAWN_DISTANCE;
    public static final ModConfigSpec.IntValue INVADER_DESPAWN_CHECK_SECONDS;
    public static final ModConfigSpec.BooleanValue TIER_SPAWNS_ENABLED;
    public static final ModConfigSpec.IntValue TIER_SPAWNS_RADIUS;
    public static final ModConfigSpec.BooleanValue BOSSES_RISE_CANNON_PICKAXE_ONLY;
    public static final ModConfigSpec.BooleanValue BOSSES_RISE_COMBAT_ROLL;
    public static final ModConfigSpec.IntValue BOSSES_RISE_FULL_SET_ROLLS;
    public static final ModConfigSpec.IntValue BOSSES_RISE_SHIELD_ROLLS;
    public static final ModConfigSpec.IntValue DAMAGE_HEARTS_MAX;
    public static final ModConfigSpec.BooleanValue ANT_RIVALRY_ENABLED;
    public static final ModConfigSpec.IntValue ANT_RIVALRY_CHANCE;
    public static final ModConfigSpec.IntValue WANDERING_TRADER_DELAY;

    /**
     * Used only during class initialisation; every push needs a matching pop before build, or
     * later keys end up nested in the wrong section.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    static {
        // Defined before any push, so this key sits at the top level of the file.
        PACK_VERSION = BUILDER.define("packVersion", "1.0.0");

        BUILDER.push("windowTitle");

        TITLE_ENABLED = BUILDER.define("enabled", true);
        // Kept as a raw string; nothing in this class replaces {version} or {mc}.
        TITLE_FORMAT = BUILDER.define("format", "Goat&Goatz - {version} - Minecraft: NeoForge {mc}");

        BUILDER.pop();

        BUILDER.push("spellLock");

        // Limited to the range 0.0 to 1.0, with a default of 0.7.
        SWING_THRESHOLD = BUILDER.defineInRange("swingThreshold", 0.7, 0.0, 1.0);

        BUILDER.pop();

        BUILDER.push("mobBoomerang");

        BOOMERANG_ENABLED = BUILDER.define("enabled", true);

        BUILDER.pop();

        BUILDER.push("mobWeapons");

        WEAPONS_ENABLED = BUILDER.define("enabled", true);
        // Limited to the range 0.0 to 10.0, with a default of 0.4.
        WEAPONS_DAMAGE_MULTIPLIER = BUILDER.defineInRange("damageMultiplier", 0.4, 0.0, 10.0);
        DYNAMITE_BREAKS_BLOCKS = BUILDER.define("dynamiteBreaksBlocks", false);

        BUILDER.pop();

        BUILDER.push("playerScaling");

        SCALING_ENABLED = BUILDER.define("enabled", true);
        SCALING_RADIUS = BUILDER.defineInRange("radius", 64, 8, 256);
        SCALING_MAX_PLAYERS = BUILDER.defineInRange("maxPlayers", 8, 2, 100);
        SCALING_ONLY_IN_STRUCTURES = BUILDER.define("onlyInStructures", false);
        // Both bonuses are doubles from 0.0 to 10.0, and both default to 0.10.
        SCALING_HEALTH_BONUS = BUILDER.defineInRange("healthBonusAt2Players", 0.10, 0.0, 10.0);
        SCALING_DAMAGE_BONUS = BUILDER.defineInRange("damageBonusAt2Players", 0.10, 0.0, 10.0);

        // Pushed while playerScaling is still open, so these keys live at playerScaling.bosses.
        BUILDER.push("bosses");

        BOSSES_ENABLED = BUILDER.define("enabled", true);
        // The default list holds the single entry "#c:bosses". The supplier gives the template for
        // newly added elements. The validator rejects anything that is not a non-blank String. An
        // empty list is allowed.
        BOSS_MOBS = BUILDER.defineListAllowEmpty(
                "mobs",
                List.of("#c:bosses"),
                () -> "minecraft:warden",
                value -> value instanceof String id && !id.isBlank());
        BOSS_HEALTH_BONUS = BUILDER.defineInRange("healthBonusAt2Players", 0.25, 0.0, 10.0);
        BOSS_DAMAGE_BONUS = BUILDER.defineInRange("damageBonusAt2Players", 0.10, 0.0, 10.0);

        // The first pop closes bosses and the second closes playerScaling; dropping either would
        // nest every later section under playerScaling.
        BUILDER.pop();
        BUILDER.pop();

        BUILDER.push("passiveInvaderDespawn");

        INVADER_DESPAWN_ENABLED = BUILDER.define("enabled", true);
        // The upper bound is 24 * 60 = 1440, one day in minutes.
        INVADER_DESPAWN_MIN_MINUTES = BUILDER.defineInRange("minAliveMinutes", 10, 1, 24 * 60);
        INVADER_DESPAWN_DISTANCE = BUILDER.defineInRange("distance", 64.0D, 16.0D, 512.0D);
        INVADER_DESPAWN_CHECK_SECONDS = BUILDER.defineInRange("checkIntervalSeconds", 30, 1, 600);

        BUILDER.pop();

        BUILDER.push("tierSpawns");

        TIER_SPAWNS_ENABLED = BUILDER.define("enabled", true);
        TIER_SPAWNS_RADIUS = BUILDER.defineInRange("radius", 128, 16, 512);

        BUILDER.pop();

        BUILDER.push("bossesRise");

        BOSSES_RISE_CANNON_PICKAXE_ONLY = BUILDER.define("cannonPickaxeOnly", true);
        BOSSES_RISE_COMBAT_ROLL = BUILDER.define("combatRollCompat", true);
        BOSSES_RISE_FULL_SET_ROLLS = BUILDER.defineInRange("fullSetExtraRolls", 1, 0, 10);
        BOSSES_RISE_SHIELD_ROLLS = BUILDER.defineInRange("enhancedShieldExtraRolls", 1, 0, 10);

        BUILDER.pop();

        BUILDER.push("damageHearts");

        // The default is 0 and the range is -1 to 1000. DamageIndicatorParticleMixin treats a
        // negative value as no limit, 0 as sending none, and a positive value as a cap per call.
        DAMAGE_HEARTS_MAX = BUILDER.defineInRange("maxPerHit", 0, -1, 1000);

        BUILDER.pop();

        BUILDER.push("antRivalry");

        ANT_RIVALRY_ENABLED = BUILDER.define("enabled", true);
        // Limited to the range 1 to 1000, with a default of 10.
        ANT_RIVALRY_CHANCE = BUILDER.defineInRange("searchChance", 10, 1, 1000);

        BUILDER.pop();

        BUILDER.push("wanderingTrader");

        // Counted in ticks at 20 per second. The minimum is 20 * 60 = 1200 ticks (one minute). The
        // maximum is 2,400,000 ticks. The default of 48000 is two 24000-tick game days.
        WANDERING_TRADER_DELAY = BUILDER.defineInRange("spawnDelayTicks", 48000, 20 * 60, 20 * 60 * 20 * 100);

        BUILDER.pop();

        SPEC = BUILDER.build();
    }

    private GoatConfig() {}

    /**
     * Before the spec is loaded, this returns the declared default instead of reading from an
     * unloaded spec, so early callers still get a usable value.
     */
    public static <T> T get(ModConfigSpec.ConfigValue<T> value) {
        return SPEC.isLoaded() ? value.get() : value.getDefault();
    }
}
