// Stand-in for NeoForge's LevelEvent: PotentialSpawns carries a mutable copy of a spawn attempt's spawner list.
package net.neoforged.neoforge.event.level;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.biome.MobSpawnSettings.SpawnerData;
import net.neoforged.bus.api.Event;

public abstract class LevelEvent extends Event {
    private final LevelAccessor level;

    protected LevelEvent(LevelAccessor level) { this.level = level; }
    public LevelAccessor getLevel() { return level; }

    public static class PotentialSpawns extends LevelEvent {
        private final BlockPos pos;
        private final List<SpawnerData> list;

        /**
         * The category is dropped in this stub, unlike NeoForge, which keeps it for
         * getMobCategory.
         */
        public PotentialSpawns(LevelAccessor level, MobCategory category, BlockPos pos, List<SpawnerData> spawns) {
            super(level);
            this.pos = pos;
            this.list = new ArrayList<>(spawns);
        }

        public BlockPos getPos() { return pos; }
        public List<SpawnerData> getSpawnerDataList() { return Collections.unmodifiableList(list); }
        public void addSpawnerData(SpawnerData data) { list.add(data); }
        public boolean removeSpawnerData(SpawnerData data) { return list.remove(data); }
    }
}
