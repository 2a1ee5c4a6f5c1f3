// Stand-in for Combat Roll's ServerNetwork (net.combat_roll.network.ServerNetwork): a player's roll arriving at the
// server starts the roll and tells the PLAYER_START_ROLLING listeners.
package net.combat_roll.network;

import net.combat_roll.api.event.ServerSideRollEvents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

public final class ServerNetwork {
    private ServerNetwork() {}

    public static void handleRollPublish(ServerPlayer player, Vec3 velocity) {
        player.setDeltaMovement(velocity);
        ServerSideRollEvents.PLAYER_START_ROLLING.invoke(listener -> listener.onPlayerStartedRolling(player, velocity));
    }
}
