// Stand-in for Minecraft's StructureManager: a level's placed structure starts; finds the one with a piece at a position.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

public class StructureManager {
    private final Level level;
    private final List<StructureStart> starts = new ArrayList<>();

    public StructureManager(Level level) { this.level = level; }
    public void addStart(StructureStart start) { starts.add(start); }

    /**
     * Scans every added start; Minecraft looks only at the starts that the position's chunk
     * references.
     */
    public StructureStart getStructureWithPieceAt(BlockPos pos, Predicate<Holder<Structure>> predicate) {
        for (StructureStart start : starts) {
            Holder<Structure> holder = level.registryAccess().registryOrThrow(Registries.STRUCTURE).wrapAsHolder(start.getStructure());
            if (start.hasPieceAt(pos) && predicate.test(holder)) return start;
        }
        return StructureStart.INVALID_START;
    }
}
