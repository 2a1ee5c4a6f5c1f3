// Stand-in for the server start-up and shutdown of the game (not a real class): a MinecraftServer whose
// commands are registered through RegisterCommandsEvent and whose datapacks are loaded (then ServerStartedEvent), stopped
// with ServerStoppingEvent and ServerStoppedEvent.
package host;

import net.minecraft.server.MinecraftServer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;

public final class Server {
    private Server() {}

    public static MinecraftServer start() {
        MinecraftServer server = new MinecraftServer();
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands().getDispatcher()));
        server.reloadResources(java.util.List.of()).join();
        NeoForge.EVENT_BUS.post(new ServerStartedEvent(server));
        return server;
    }

    public static void stop(MinecraftServer server) {
        NeoForge.EVENT_BUS.post(new ServerStoppingEvent(server));
        NeoForge.EVENT_BUS.post(new ServerStoppedEvent(server));
    }
}
