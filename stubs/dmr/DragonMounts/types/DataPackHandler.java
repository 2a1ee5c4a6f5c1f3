// Stand-in for Dragon Mounts' DataPackHandler: runs the dragon data setup for each server level when the server has started.
package dmr.DragonMounts.types;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LevelAccessor;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.server.ServerStartedEvent;

@EventBusSubscriber(modid = "dmr")
public class DataPackHandler {
    private static final List<LevelAccessor> SETUPS = new ArrayList<>();

    @SubscribeEvent
    public static void onServerStarted(ServerStartedEvent event) { dataPackData(event.getServer()); }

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
