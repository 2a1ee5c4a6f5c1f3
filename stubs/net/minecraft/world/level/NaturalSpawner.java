// Stand-in for Minecraft's NaturalSpawner (net.minecraft.world.level.NaturalSpawner): a natural spawn attempt's mob
// list, the biome's as LevelEvent.PotentialSpawns leaves it (NeoForge's patch), and the weighted pick from it.
package net.minecraft.world.level;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.random.WeightedRandomList;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings.SpawnerData;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.LevelEvent;

public final class NaturalSpawner {
    private NaturalSpawner() {}

    public static WeightedRandomList<SpawnerData> mobsAt(ServerLevel level, MobCategory category, BlockPos pos, Biome biome) {
        return WeightedRandomList.create(NeoForge.EVENT_BUS.post(new LevelEvent.PotentialSpawns(level, category, pos,
                biome.getMobSettings().getMobs(category).unwrap())).getSpawnerDataList());
    }

    public static Optional<SpawnerData> getRandomSpawnMobAt(ServerLevel level, MobCategory category, BlockPos pos, Biome biome) {
        return mobsAt(level, category, pos, biome).getRandom(level.random);
    }
}
