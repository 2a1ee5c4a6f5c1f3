// Stand-in for Minecraft's StructureSpawnOverride (net.minecraft.world.level.levelgen.structure.StructureSpawnOverride):
// the spawner list that replaces the biome's inside a structure (its pieces or its whole box).
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.util.random.WeightedRandomList;
import net.minecraft.world.level.biome.MobSpawnSettings;

public record StructureSpawnOverride(BoundingBoxType boundingBox, WeightedRandomList<MobSpawnSettings.SpawnerData> spawns) {
    public enum BoundingBoxType { PIECE, STRUCTURE }
}
