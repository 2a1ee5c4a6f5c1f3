/*
 * Two client-side checks: one reads the casting flag from the spell mod's client data, the other
 * reads the Better Combat swing state of the client.
 */
package net.veldevia.goatandtweaks.compat.ironsspellbooks;

import io.redspace.ironsspellbooks.player.ClientMagicData;

import net.bettercombat.api.MinecraftClient_BetterCombat;
import net.minecraft.client.Minecraft;
import net.veldevia.goatandtweaks.config.GoatConfig;

/**
 * Client-side checks for holding off attacks while an Iron's Spells 'n Spellbooks spell is cast.
 */
public final class SpellAttackLock {
    private SpellAttackLock() {}

    /** Whether the local player is casting a spell. */
    public static boolean isCasting() {
        return ClientMagicData.isCasting();
    }

    /** Whether a Better Combat swing is still winding up or below the configured swing threshold. */
    public static boolean isSwingBlockingCast() {
        var mc = Minecraft.getInstance();
        // With no local player there is no swing, so the check reports false.
        if (mc.player == null) return false;
        // The client object is cast to Better Combat's interface to reach its swing counters; the
        // cast only works if the client class implements it.
        var bc = (MinecraftClient_BetterCombat) mc;
        return bc.getUpswingTicks() > 0
                || bc.getSwingProgress() < GoatConfig.get(GoatConfig.SWING_THRESHOLD);
    }
}
