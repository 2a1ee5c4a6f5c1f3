/*
 * Resolves the royalvariations mob effects chosen_victim and undead_rush from the built-in effect
 * registry and caches them in static fields. available() does the lookup on its first call only.
 * The two accessors just return the cached holders, so they give null until available() has run.
 */
package net.veldevia.goatandtweaks.compat.royalvariations;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;

/**
 * RoyalVariations support: looks up that mod's {@code chosen_victim} and
 * {@code undead_rush} mob effects once, on first use.
 */
public final class RoyalEffects {

    private static Holder<MobEffect> chosenVictim;
    private static Holder<MobEffect> undeadRush;
    /**
     * Set after the first lookup, so later calls reuse the cached results even when one of them is
     * null.
     */
    private static boolean looked;

    private RoyalEffects() {}

    /** True once both effects are found — i.e. RoyalVariations is loaded. */
    public static boolean available() {
        if (!looked) {
            chosenVictim = find("chosen_victim");
            undeadRush = find("undead_rush");
            looked = true;
        }
        return chosenVictim != null && undeadRush != null;
    }

    /** The Chosen Victim effect, or null if not found. */
    public static Holder<MobEffect> chosenVictim() { return chosenVictim; }

    /** The Undead Rush effect, or null if not found. */
    public static Holder<MobEffect> undeadRush() { return undeadRush; }

    private static Holder<MobEffect> find(String path) {
        return BuiltInRegistries.MOB_EFFECT
                .getHolder(ResourceLocation.fromNamespaceAndPath("royalvariations", path))
                .orElse(null);
    }
}
