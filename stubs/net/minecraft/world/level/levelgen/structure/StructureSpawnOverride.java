// Stand-in for Minecraft's StructureSpawnOverride: the spawner list replacing the biome's inside a structure.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.util.random.WeightedRandomList;
import net.minecraft.world.level.biome.MobSpawnSettings;

public record StructureSpawnOverride(BoundingBoxType boundingBox, WeightedRandomList<MobSpawnSettings.SpawnerData> spawns) {
    public enum BoundingBoxType { PIECE, STRUCTURE }
}
