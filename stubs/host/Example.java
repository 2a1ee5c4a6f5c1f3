// The stand-in host's example start (not a class of the game): loads the mod on the side and with the mods
// that host.boot.Boot was given, starts a stand-in server and runs each line typed on the console as a
// command from the server console; "stop" or the end of input stops the server.
package host;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import host.boot.Boot;
import net.minecraft.server.MinecraftServer;

public final class Example {
    private Example() {}

    public static void main(String[] args) throws Exception {
        System.out.println("Mods: " + Boot.mods() + "; side: " + Host.side() + "; game dir: " + Boot.gameDir());
        Host.start();
        MinecraftServer server = Server.start();
        System.out.println("Server started; type a command, or stop");
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (String line = console.readLine(); line != null && !line.trim().equals("stop"); line = console.readLine()) {
            if (!line.isBlank()) {
                server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), line.trim());
            }
        }
        Server.stop(server);
        System.out.println("Server stopped");
    }
}
