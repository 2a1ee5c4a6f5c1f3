// Stand-in for Minecraft's NaturalSpawner: a spawn attempt's mob list, the biome's as LevelEvent.PotentialSpawns leaves it.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.random.WeightedRandomList;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings.SpawnerData;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.LevelEvent;

public final class NaturalSpawner {
    /**
     * Only the biome's list is used; Minecraft also applies structure spawn overrides, such as
     * those of nether fortresses.
     */
    public static WeightedRandomList<SpawnerData> mobsAt(ServerLevel level, MobCategory category, BlockPos pos, Biome biome) {
        return WeightedRandomList.create(NeoForge.EVENT_BUS.post(new LevelEvent.PotentialSpawns(level, category, pos,
                biome.getMobSettings().getMobs(category).unwrap())).getSpawnerDataList());
    }
}
