/*
 * Calls the spell-bar update at once when the client player is cloned, then arms a countdown that
 * the client tick handler uses to call it a second time.
 */
package net.veldevia.goatandtweaks.compat.ironsspellbooks;

import io.redspace.ironsspellbooks.player.ClientMagicData;

import net.minecraft.client.Minecraft;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;

/**
 * Refreshes the spell bar when the local player is cloned (respawn), and once more 20 client
 * ticks later.
 */
public final class SpellBarRespawnRefresh {
    /**
     * -1 means idle; any other value is the number of ticks left before the delayed refresh.
     */
    private static int delayedRefresh = -1;

    private SpellBarRespawnRefresh() {}

    @SubscribeEvent
    public static void onClone(ClientPlayerNetworkEvent.Clone event) {
        ClientMagicData.updateSpellSelectionManager();
        delayedRefresh = 20;
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        if (delayedRefresh < 0) return;
        // Post-decrement fires on the tick that reads 0 and leaves -1, so a value of 20 fires on
        // the 21st tick; with no player the refresh is skipped and the countdown still ends.
        if (delayedRefresh-- == 0 && Minecraft.getInstance().player != null) {
            ClientMagicData.updateSpellSelectionManager();
        }
    }
}
