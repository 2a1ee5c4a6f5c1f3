// Stand-in for NeoForge's ClientPlayerNetworkEvent: local player connection events; Clone when the player is replaced.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.player.LocalPlayer;
import net.neoforged.bus.api.Event;

public abstract class ClientPlayerNetworkEvent extends Event {
    protected ClientPlayerNetworkEvent(LocalPlayer player) {}

    public static class Clone extends ClientPlayerNetworkEvent {
        public Clone(LocalPlayer oldPlayer, LocalPlayer newPlayer) { super(newPlayer); }
    }
}
