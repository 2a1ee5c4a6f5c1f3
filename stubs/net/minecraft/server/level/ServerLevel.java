// Stand-in for Minecraft's ServerLevel (net.minecraft.server.level.ServerLevel): a server dimension; its tick
// advances game time, runs its custom spawners, ticks each entity (posting EntityTickEvent.Post after it) and the
// block entities. Particles and sounds go to the players in range, who keep what reached them.
package net.minecraft.server.level;

import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.CustomSpawner;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.storage.ServerLevelData;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final ServerLevelData serverLevelData;
    private final List<CustomSpawner> customSpawners;
    private final StructureManager structureManager = new StructureManager(this);

    public ServerLevel(MinecraftServer server, ServerLevelData serverLevelData, ResourceKey<Level> dimension, List<CustomSpawner> customSpawners) {
        super(dimension, false);
        this.server = server;
        this.serverLevelData = serverLevelData;
        this.customSpawners = customSpawners;
    }

    public MinecraftServer getServer() { return server; }
    public ServerLevelData getLevelData() { return serverLevelData; }
    public StructureManager structureManager() { return structureManager; }
    @Override public RegistryAccess registryAccess() { return server.registryAccess(); }
    public Iterable<Entity> getAllEntities() { return List.copyOf(entities); }

    @Override
    public List<ServerPlayer> players() { return entities.stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList(); }

    public void addLegacyChunkEntities(Stream<Entity> loaded) { loaded.forEach(entity -> addEntity(entity, true)); }

    public void tick(BooleanSupplier hasTimeLeft) {
        gameTime++;
        // Enemy and friendly spawning are always passed as true, where vanilla passes flags set by
        // difficulty and game rules.
        for (CustomSpawner spawner : customSpawners) spawner.tick(this, true, true);
        for (Entity entity : List.copyOf(entities)) {
            if (entity.isRemoved()) continue;
            // Only EntityTickEvent.Post is posted here; NeoForge also posts EntityTickEvent.Pre
            // before each entity's tick.
            entity.tick();
            NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(entity));
        }
        tickBlockEntities();
    }

    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count, double xOffset, double yOffset, double zOffset, double speed) {
        int reached = 0;
        for (ServerPlayer player : players()) {
            if (sendParticles(player, type, false, x, y, z, count, xOffset, yOffset, zOffset, speed)) reached++;
        }
        return reached;
    }

    public <T extends ParticleOptions> boolean sendParticles(ServerPlayer player, T type, boolean longDistance, double x, double y, double z,
                                                             int count, double xOffset, double yOffset, double zOffset, double speed) {
        double range = longDistance ? 512.0 : 32.0;
        if (player.level() != this || player.distanceToSqr(x, y, z) >= range * range) return false;
        // No packet is sent; the type is added to particlesSeen once per particle and at least
        // once, so a count of 0 still records one.
        player.particlesSeen.addAll(Collections.nCopies(Math.max(count, 1), type));
        return true;
    }

    @Override
    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        double range = volume > 1.0F ? 16.0 * volume : 16.0;
        for (ServerPlayer player : players()) {
            // Each sound is recorded in soundsHeard instead of being sent, and no
            // PlayLevelSoundEvent is posted as NeoForge does.
            if (player != except && player.distanceToSqr(x, y, z) < range * range) player.soundsHeard.add(sound);
        }
    }
}
