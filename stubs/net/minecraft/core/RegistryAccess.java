// Stand-in for Minecraft's RegistryAccess: world-gen registries (a few vanilla biomes, one structure) over the built-in ones.
package net.minecraft.core;

import java.util.Map;
import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.random.WeightedRandomList;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.biome.MobSpawnSettings.SpawnerData;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSpawnOverride;

public class RegistryAccess implements HolderLookup.Provider {
    /**
     * Plains here lists only pigs, cows and zombies, and forest only wolves, pigs and zombies,
     * where vanilla's lists for these biomes hold more kinds, such as sheep and chickens.
     */
    private final Map<ResourceLocation, Registry<?>> own = Map.of(
            Registries.BIOME.location(), new Registry<>(Registries.BIOME),
            Registries.STRUCTURE.location(), new Registry<>(Registries.STRUCTURE));

    public RegistryAccess() {
        Registry<Biome> biomes = registryOrThrow(Registries.BIOME);
        Registry.register(biomes, "plains", new Biome(new MobSpawnSettings.Builder()
                .addSpawn(MobCategory.CREATURE, new SpawnerData(EntityType.PIG, 10, 4, 4))
                .addSpawn(MobCategory.CREATURE, new SpawnerData(EntityType.COW, 8, 4, 4))
                .addSpawn(MobCategory.MONSTER, new SpawnerData(EntityType.ZOMBIE, 95, 4, 4)).build()));
        Registry.register(biomes, "forest", new Biome(new MobSpawnSettings.Builder()
                .addSpawn(MobCategory.CREATURE, new SpawnerData(EntityType.WOLF, 5, 4, 4))
                .addSpawn(MobCategory.CREATURE, new SpawnerData(EntityType.PIG, 10, 4, 4))
                .addSpawn(MobCategory.MONSTER, new SpawnerData(EntityType.ZOMBIE, 95, 4, 4)).build()));
        Registry.register(biomes, "nether_wastes", new Biome(new MobSpawnSettings.Builder()
                .addSpawn(MobCategory.MONSTER, new SpawnerData(EntityType.ZOMBIFIED_PIGLIN, 100, 4, 4)).build()));
        Registry.register(registryOrThrow(Registries.STRUCTURE), "pillager_outpost", new Structure(Map.of(MobCategory.MONSTER,
                new StructureSpawnOverride(StructureSpawnOverride.BoundingBoxType.STRUCTURE,
                        WeightedRandomList.create(new SpawnerData(EntityType.PILLAGER, 1, 1, 1))))));
    }

    @SuppressWarnings("unchecked")
    public <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key) {
        Registry<?> registry = own.get(key.location());
        return Optional.ofNullable((Registry<E>) (registry != null ? registry : BuiltInRegistries.get(key)));
    }

    public <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
        return this.<E>registry(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key.location()));
    }
}
