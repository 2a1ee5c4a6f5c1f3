/*
 * Checks tier-scaled mob spawn weights and the dump command, driven by four rule files that are
 * written into a datapack before the server starts. weights() reads the spawn list for one
 * category at a fixed position in plains, so both dimensions are queried with the same biome. The
 * tests run in method-name order and share one player whose world tier each test sets; ruleFaults
 * runs last because it turns the feature off.
 */
package net.veldevia.goatandtweaks.spawning;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.stream.Collectors;

import dev.shadowsoffire.apotheosis.tiers.WorldTier;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.NaturalSpawner;
import net.minecraft.world.level.biome.Biome;
import net.veldevia.goatandtweaks.Hosted;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/** J5 tier spawns and J6 the dump command, from a datapack in the game dir. */
@TestMethodOrder(MethodOrderer.MethodName.class)
class TierSpawnsTest {
    @TempDir
    static Path gameDir;
    static final BlockPos POS = new BlockPos(0, 64, 0);
    static ServerPlayer player;

    @BeforeAll
    static void start() throws Exception {
        String dir = "t/goatandtweaks/tier_spawns/";
        // File a halves the pig at frontier and zeroes it at summit, b halves the zombie, bad
        // gives the cow a negative weight, and c doubles the zombie in the nether only.
        Hosted.data(gameDir, dir + "a.json", "{\"mobs\":[\"minecraft:pig\"],\"weight\":{\"frontier\":0.5,\"summit\":0}}");
        Hosted.data(gameDir, dir + "b.json", "{\"mobs\":[\"minecraft:zombie\"],\"weight\":{\"frontier\":0.5}}");
        Hosted.data(gameDir, dir + "bad.json", "{\"mobs\":[\"minecraft:cow\"],\"weight\":{\"frontier\":-1}}");
        Hosted.data(gameDir, dir + "c.json", "{\"mobs\":[\"minecraft:zombie\"],\"weight\":{\"frontier\":2},\"dimensions\":[\"minecraft:the_nether\"]}");
        Hosted.start(gameDir, "");
        player = Hosted.player(0, 64, 0);
    }

    static Map<EntityType<?>, Integer> weights(ServerLevel level, MobCategory category) {
        Biome plains = Hosted.server.registryAccess().registryOrThrow(Registries.BIOME).get(ResourceLocation.parse("minecraft:plains"));
        return NaturalSpawner.mobsAt(level, category, POS, plains).unwrap().stream()
                .collect(Collectors.toMap(d -> d.type, d -> d.getWeight().asInt()));
    }

    /** J5: frontier halves the pig's weight, summit removes it, the cow keeps its own. */
    @Test
    void j5TierWeights() {
        WorldTier.setTier(player, WorldTier.FRONTIER);
        // The pig's 10 times 0.5 gives 5, and the cow keeps 8 because the negative factor from
        // bad.json is not applied.
        assertEquals(Map.of(EntityType.PIG, 5, EntityType.COW, 8), weights(Hosted.level, MobCategory.CREATURE));
        WorldTier.setTier(player, WorldTier.SUMMIT);
        // A summit factor of 0 drops the pig from the list rather than leaving it at weight 0.
        assertEquals(Map.of(EntityType.COW, 8), weights(Hosted.level, MobCategory.CREATURE));
    }

    /** J6: the console's dump writes the mob rows with their TIER marks; a non-operator is refused. */
    @Test
    void j6Dump() throws Exception {
        Path file = gameDir.resolve("logs/goatandtweaks_tier_spawns.txt");
        String line = "goatandtweaks tierspawns dump";
        // A source with permission level 0 gets result 0 and no file is written; only the server's
        // own source succeeds and writes it.
        assertEquals(0, Hosted.server.getCommands().performPrefixedCommand(new CommandSourceStack(Hosted.server, "p", 0, player), line));
        assertFalse(Files.exists(file));
        assertTrue(Hosted.server.getCommands().performPrefixedCommand(Hosted.server.createCommandSourceStack(), line) > 0);
        String text = Files.readString(file);
        // The pig row shows its tier mark and both factors, the zombie row also lists its nether
        // rule, and the cow row ends after its group with no TIER mark.
        assertTrue(text.matches("(?s).*minecraft:pig +biomes +2 [^\\n]*group 4-4  TIER haven-pinnacle, weight frontier x0.50 summit x0\\n.*"), text);
        assertTrue(text.matches("(?s).*minecraft:zombie +biomes +2 .*TIER haven-pinnacle, weight frontier x0.50 \\| .* in minecraft:the_nether.*"), text);
        assertTrue(text.matches("(?s).*minecraft:cow +biomes +1 [^\\n]*group 4-4\\n.*"), text);
    }

    /**
     * A later file wins in its own dimension only (after a bad one), also for the plains entries that both dimensions
     * share, and a tier read failing turns the feature off.
     */
    @Test
    void ruleFaults() {
        ServerLevel nether = Hosted.server.getLevel(Level.NETHER);
        ServerPlayer other = new ServerPlayer(nether, "n");
        nether.addFreshEntity(other);
        WorldTier.setTier(player, WorldTier.FRONTIER);
        WorldTier.setTier(other, WorldTier.FRONTIER);
        // In the overworld b gives the zombie 95 times 0.5, which is 47.5 and shows as 48. In the
        // nether c's factor gives 95 times 2, which is 190, so the later file replaced b there
        // only.
        assertEquals(Map.of(EntityType.ZOMBIE, 48), weights(Hosted.level, MobCategory.MONSTER));
        assertEquals(Map.of(EntityType.ZOMBIE, 190), weights(nether, MobCategory.MONSTER));
        // A null tier makes the tier read fail; from then on the feature is off and the zombie
        // shows its unscaled 95.
        WorldTier.setTier(player, null);
        assertEquals(Map.of(EntityType.ZOMBIE, 95), weights(Hosted.level, MobCategory.MONSTER));
        // Back at frontier the pig stays at its full 10, so the feature stays off after a failure.
        WorldTier.setTier(player, WorldTier.FRONTIER);
        assertEquals(Map.of(EntityType.PIG, 10, EntityType.COW, 8), weights(Hosted.level, MobCategory.CREATURE));
    }
}
