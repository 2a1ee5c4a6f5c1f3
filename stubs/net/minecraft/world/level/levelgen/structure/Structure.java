// Stand-in for Minecraft's Structure: only its spawn overrides per mob category.
package net.minecraft.world.level.levelgen.structure;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.entity.MobCategory;

/**
 * Only spawn overrides are held here, while Minecraft's Structure also carries its biomes,
 * generation step and terrain adaptation.
 */
public class Structure {
    private final Map<MobCategory, StructureSpawnOverride> spawnOverrides;

    public Structure(Map<MobCategory, StructureSpawnOverride> spawnOverrides) {
        this.spawnOverrides = spawnOverrides.isEmpty() ? Map.of() : new EnumMap<>(spawnOverrides);
    }

    public Map<MobCategory, StructureSpawnOverride> spawnOverrides() { return spawnOverrides; }
}
