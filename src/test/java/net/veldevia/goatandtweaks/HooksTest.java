/*
 * Runs one server whose startup config sets the damage-hearts cap to 5 and the wandering trader
 * delay to 2400. The hearts helper rewrites that file with a new cap and registers the STARTUP
 * spec again, so the new value takes effect. It then clears the player's seen particles and counts
 * the DAMAGE_INDICATOR particles produced by one attack on a fresh zombie. Other tests tick the
 * server to check the trader countdown and count the dragon data pack setups around a resource
 * reload.
 */
package net.veldevia.goatandtweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import dmr.DragonMounts.types.DataPackHandler;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.veldevia.goatandtweaks.config.GoatConfig;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J24 damage hearts cap, J26 wandering trader delay, J28 dragon data pack once. */
class HooksTest {
    @TempDir
    static Path dir;

    /**
     * Both sections are written every time, so changing the heart cap never drops the trader delay
     * back to its default.
     */
    private static String config(int hearts) {
        return "[damageHearts]\nmaxPerHit = " + hearts + "\n[wanderingTrader]\nspawnDelayTicks = 2400\n";
    }

    @BeforeAll
    static void start() throws Exception {
        Hosted.start(dir, config(5));
    }

    private static long hearts(ServerPlayer player, int max) throws Exception {
        Files.writeString(dir.resolve("config/goatandtweaks-startup.toml"), config(max));
        // Registering the spec on a new container is what loads the rewritten file before the
        // attack.
        new ModContainer(GoatAndTweaks.MODID).registerConfig(ModConfig.Type.STARTUP, GoatConfig.SPEC);
        // Clearing first means the count covers only this attack.
        player.particlesSeen.clear();
        player.attack(Hosted.spawn(EntityType.ZOMBIE, 1, 64, 0));
        return player.particlesSeen.stream().filter(t -> t == ParticleTypes.DAMAGE_INDICATOR).count();
    }

    /** A 20-health kill sends maxPerHit hearts, none with 0, all 10 with -1. */
    @Test
    void heavyHitHeartsAreCapped() throws Exception {
        ServerPlayer player = Hosted.player(0, 64, 0);
        // A base damage of 100 makes each attack a kill. Each call spawns a new zombie at x=1, so
        // every count starts from a full-health target.
        player.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(100);
        assertEquals(5, hearts(player, 5));
        assertEquals(0, hearts(player, 0));
        assertEquals(10, hearts(player, -1));
    }

    /** The spawner starts and restarts its countdown at spawnDelayTicks. */
    @Test
    void traderDelayIsConfigured() {
        // The countdown starts at 2400. After 3600 ticks it has hit zero once at tick 2400,
        // restarted at 2400, and run 1200 more ticks, leaving 1200.
        var data = Hosted.level.getLevelData();
        assertEquals(2400, data.getWanderingTraderSpawnDelay());
        Hosted.tick(3600);
        assertEquals(1200, data.getWanderingTraderSpawnDelay());
    }

    /** Data pack setup runs once per advancement manager: once at start, again only after a reload. */
    @Test
    void dragonDataRunsOncePerManager() {
        assertEquals(1, DataPackHandler.setupCount());
        DataPackHandler.dataPackData(Hosted.server);
        assertEquals(1, DataPackHandler.setupCount());
        // join waits for the reload to finish, so the next dataPackData call sees the new manager.
        Hosted.server.reloadResources(List.of()).join();
        DataPackHandler.dataPackData(Hosted.server);
        assertEquals(2, DataPackHandler.setupCount());
    }
}
