// Stand-in for Minecraft's StructureStart: a placed structure and its pieces; INVALID_START means no structure.
package net.minecraft.world.level.levelgen.structure;

import java.util.List;

import net.minecraft.core.BlockPos;

public class StructureStart {
    public static final StructureStart INVALID_START = new StructureStart(null, List.of());
    private final Structure structure;
    private final List<StructurePiece> pieces;

    /**
     * Minecraft's constructor also takes a chunk position, a reference count and a pieces
     * container, but this stub keeps only the structure and its pieces.
     */
    public StructureStart(Structure structure, List<StructurePiece> pieces) {
        this.structure = structure;
        this.pieces = List.copyOf(pieces);
    }

    public Structure getStructure() { return structure; }
    public boolean isValid() { return !pieces.isEmpty(); }
    public boolean hasPieceAt(BlockPos pos) { return pieces.stream().anyMatch(piece -> piece.getBoundingBox().isInside(pos)); }
}
