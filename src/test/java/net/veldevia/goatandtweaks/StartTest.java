/*
 * Starts the host client once with a startup config holding a pack version, a title format, a
 * mob-weapons damage multiplier of 50.0 and a trader delay of 60000. The test order is fixed
 * because the second test overwrites the config file and registers the spec again, which would
 * change what the first test reads. The first test checks the values that get() returns. The
 * second checks the formatted window title, then disables the title and expects the vanilla one
 * after updateTitle.
 */
package net.veldevia.goatandtweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import host.Host;
import host.boot.Boot;
import net.minecraft.client.Minecraft;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.veldevia.goatandtweaks.config.GoatConfig;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/** J4 the startup config file and J31 the window title, through the host's client start. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class StartTest {
    @TempDir
    static Path gameDir;

    private static void writeConfig(String toml) throws Exception {
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/goatandtweaks-startup.toml"), toml);
    }

    @BeforeAll
    static void start() throws Exception {
        // The game dir is set before Host.start, so the host reads this config file.
        Boot.setGameDir(gameDir);
        writeConfig("""
                packVersion = "2.0"
                [windowTitle]
                format = "Pack {version} on {mc}"
                [mobWeapons]
                damageMultiplier = 50.0
                [wanderingTrader]
                spawnDelayTicks = 60000
                """);
        Host.start();
    }

    @Test
    @Order(1)
    void fileValuesReachGetAndBadOnesFallBack() {
        assertTrue(GoatConfig.SPEC.isLoaded());
        assertEquals(60000, GoatConfig.get(GoatConfig.WANDERING_TRADER_DELAY));
        // The file says 50.0, but get() is expected to return 0.4.
        assertEquals(0.4, GoatConfig.get(GoatConfig.WEAPONS_DAMAGE_MULTIPLIER));
        // The swing threshold is absent from the file, so 0.7 is expected.
        assertEquals(0.7, GoatConfig.get(GoatConfig.SWING_THRESHOLD));
    }

    @Test
    @Order(2)
    void clientSetupShowsTheConfiguredTitleOrTheVanillaOne() throws Exception {
        // {version} becomes the packVersion "2.0" and {mc} becomes "1.21.1".
        assertEquals("Pack 2.0 on 1.21.1", Minecraft.getInstance().getWindowTitle());
        writeConfig("[windowTitle]\nenabled = false\n");
        // Registering again loads the rewritten file, which turns the title off.
        new ModContainer(GoatAndTweaks.MODID).registerConfig(ModConfig.Type.STARTUP, GoatConfig.SPEC);
        Minecraft.getInstance().updateTitle();
        assertEquals("Minecraft 1.21.1", Minecraft.getInstance().getWindowTitle());
    }
}
