package net.veldevia.goatandtweaks;

import java.nio.file.Files;
import java.nio.file.Path;

import host.Host;
import host.Server;
import host.boot.Boot;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

/** Test support: the host's start in a game dir, a running server, and things put into its overworld. */
public final class Hosted {
    public static MinecraftServer server;
    public static ServerLevel level;

    private Hosted() {}

    /** Writes the startup config (TOML, may be empty), starts the mod and the server. */
    public static void start(Path gameDir, String config) throws Exception {
        Boot.setGameDir(gameDir);
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/goatandtweaks-startup.toml"), config);
        Host.start();
        server = Server.start();
        level = server.overworld();
    }

    /** Writes data/<path> of the datapack "p" in the game dir. */
    public static void data(Path gameDir, String path, String json) throws Exception {
        Path file = gameDir.resolve("datapacks/p/data/" + path);
        Files.createDirectories(file.getParent());
        Files.writeString(file, json);
    }

    public static <T extends Entity> T spawn(EntityType<T> type, double x, double y, double z) {
        T entity = type.create(level);
        entity.setPos(x, y, z);
        level.addFreshEntity(entity);
        return entity;
    }

    public static ServerPlayer player(double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(level, "player" + level.players().size());
        player.setPos(x, y, z);
        level.addFreshEntity(player);
        return player;
    }

    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tickServer(() -> true);
        }
    }
}
