// Stand-in for Minecraft's MinecraftServer (net.minecraft.server.MinecraftServer): the overworld, nether and end;
// the command dispatcher; a tick posts ServerTickEvent.Pre, ticks every level and posts ServerTickEvent.Post.
package net.minecraft.server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.entity.npc.WanderingTraderSpawner;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ServerLevelData;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.tags.TagLoader;
import net.minecraft.util.profiling.ProfilerFiller;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddReloadListenerEvent;
import net.neoforged.neoforge.event.TagsUpdatedEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class MinecraftServer {
    private final RegistryAccess registryAccess = new RegistryAccess();
    private final Commands commands = new Commands();
    private final PlayerList playerList = new PlayerList();
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private ServerAdvancementManager advancements = new ServerAdvancementManager();
    private int tickCount;

    public MinecraftServer() {
        ServerLevelData data = new ServerLevelData();
        levels.put(Level.OVERWORLD, new ServerLevel(this, data, Level.OVERWORLD, List.of(new WanderingTraderSpawner(data))));
        levels.put(Level.NETHER, new ServerLevel(this, data, Level.NETHER, List.of()));
        levels.put(Level.END, new ServerLevel(this, data, Level.END, List.of()));
    }

    public void tickServer(BooleanSupplier hasTimeLeft) {
        tickCount++;
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Pre(hasTimeLeft, this));
        for (ServerLevel level : getAllLevels()) level.tick(hasTimeLeft);
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(hasTimeLeft, this));
    }

    /** A data load from the pack folders in <game dir>/datapacks: listeners, then tags, then TagsUpdatedEvent. */
    public CompletableFuture<Void> reloadResources(Collection<String> selectedIds) {
        // selectedIds is ignored and every folder under the game directory's datapacks is loaded,
        // all on the calling thread; vanilla enables only the selected packs, reads the world's
        // datapacks folder and reloads asynchronously.
        advancements = new ServerAdvancementManager();
        List<Path> packs = List.of();
        Path dir = FMLPaths.GAMEDIR.get().resolve("datapacks");
        if (Files.isDirectory(dir)) {
            try (Stream<Path> list = Files.list(dir)) {
                packs = list.filter(Files::isDirectory).sorted().toList();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        ResourceManager resources = new MultiPackResourceManager(packs);
        AddReloadListenerEvent event = NeoForge.EVENT_BUS.post(new AddReloadListenerEvent());
        event.getListeners().forEach(listener -> listener.reload(resources, ProfilerFiller.EMPTY));
        // Only entity type and item tags are loaded, where vanilla loads tags for all its
        // registries.
        TagLoader.loadAndBind(resources, BuiltInRegistries.ENTITY_TYPE);
        TagLoader.loadAndBind(resources, BuiltInRegistries.ITEM);
        NeoForge.EVENT_BUS.post(new TagsUpdatedEvent(registryAccess, false, false));
        return CompletableFuture.completedFuture(null);
    }

    public RegistryAccess registryAccess() { return registryAccess; }
    public Commands getCommands() { return commands; }
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this, "Server", 4, null); }
    public ServerAdvancementManager getAdvancements() { return advancements; }
    public int getTickCount() { return tickCount; }
    public PlayerList getPlayerList() { return playerList; }
    public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }
    public ServerLevel getLevel(ResourceKey<Level> dimension) { return levels.get(dimension); }
    public Iterable<ServerLevel> getAllLevels() { return levels.values(); }
    /**
     * Counts players found in the levels, where vanilla asks its player list.
     */
    public int getPlayerCount() { return levels.values().stream().mapToInt(level -> level.players().size()).sum(); }
}
