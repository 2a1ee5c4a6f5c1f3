/*
 * Both handlers read the packet's entity id by reflection and act only for the local player; the
 * curio handler also requires the "spellbook" slot id. Both then call the spell mod's static
 * spell-bar update, which is found by name once and cached. Any reflection, runtime or linkage
 * error sets a static flag that turns both handlers into no-ops for as long as the class stays
 * loaded.
 */
package net.veldevia.goatandtweaks.compat.ironsspellbooks;

import java.lang.reflect.Method;

import net.minecraft.client.Minecraft;
import net.veldevia.goatandtweaks.GoatAndTweaks;

/**
 * Refreshes the Iron's Spells 'n Spellbooks spell bar
 * ({@code ClientMagicData.updateSpellSelectionManager()}) when the local player's spellbook slot
 * is synced. Everything is done by reflection; on the first failure the refresh is disabled.
 */
public final class SpellBarRefresh {
    private static final String SPELLBOOK_SLOT = "spellbook";
    /**
     * Set only by disable and never cleared.
     */
    private static boolean broken;
    /**
     * Stays null until the first refresh resolves it, then is reused.
     */
    private static Method updateSpellBar;

    private SpellBarRefresh() {}

    /** Curio slot sync packet with {@code entityId()} and {@code curioId()}. */
    public static void onCurioSlotSynced(Object packet) {
        if (broken || packet == null) return;
        try {
            if (!isLocalPlayer(packet)) return;
            var curioId = packet.getClass().getMethod("curioId").invoke(packet);
            // Comparing from the constant side means a null or non-String slot id just fails to
            // match.
            if (!SPELLBOOK_SLOT.equals(curioId)) return;
            refresh();
        } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
            disable(e);
        }
    }

    /** Accessories sync packet with {@code entityId()}. */
    public static void onAccessoriesSynced(Object packet) {
        if (broken || packet == null) return;
        try {
            if (!isLocalPlayer(packet)) return;
            refresh();
        } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
            disable(e);
        }
    }

    private static boolean isLocalPlayer(Object packet) throws ReflectiveOperationException {
        var player = Minecraft.getInstance().player;
        if (player == null) return false;
        // The cast unboxes the reflected result; a non-Integer result throws ClassCastException,
        // which the callers catch as a RuntimeException and answer by disabling.
        return (int) packet.getClass().getMethod("entityId").invoke(packet) == player.getId();
    }

    private static void refresh() throws ReflectiveOperationException {
        if (updateSpellBar == null) {
            updateSpellBar = Class.forName("io.redspace.ironsspellbooks.player.ClientMagicData")
                    .getMethod("updateSpellSelectionManager");
        }
        // The receiver is null because the method is static.
        updateSpellBar.invoke(null);
    }

    private static void disable(Throwable e) {
        broken = true;
        GoatAndTweaks.LOGGER.warn("Spell bar refresh disabled", e);
    }
}
