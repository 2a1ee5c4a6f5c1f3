// Stand-in for Combat Roll's ServerSideRollEvents (net.combat_roll.api.event.ServerSideRollEvents): listeners told
// when a player starts a roll on the server.
package net.combat_roll.api.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

public final class ServerSideRollEvents {
    public static final Publisher<PlayerStartRolling> PLAYER_START_ROLLING = new Publisher<>();

    private ServerSideRollEvents() {}

    @FunctionalInterface
    public interface PlayerStartRolling {
        void onPlayerStartedRolling(ServerPlayer player, Vec3 velocity);
    }

    public static final class Publisher<T> {
        private final List<T> listeners = new CopyOnWriteArrayList<>();

        public void register(T listener) { listeners.add(listener); }

        public void invoke(Consumer<T> call) { listeners.forEach(call); }
    }
}
