// Stand-in for Dragon Mounts: Remastered's DataPackHandler (dmr.DragonMounts.types.DataPackHandler): on a data
// (re)load, runs the dragon data setup for each level of the server.
package dmr.DragonMounts.types;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LevelAccessor;

public class DataPackHandler {
    private static final List<LevelAccessor> SETUPS = new ArrayList<>();

    public static void dataPackData(MinecraftServer server) {
        for (ServerLevel level : server.getAllLevels()) {
            run(level);
        }
    }

    public static void run(LevelAccessor level) {
        synchronized (SETUPS) {
            SETUPS.add(level);
        }
    }

    public static int setupCount() {
        synchronized (SETUPS) {
            return SETUPS.size();
        }
    }
}
