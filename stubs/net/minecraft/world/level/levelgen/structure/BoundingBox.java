// Stand-in for Minecraft's BoundingBox: a block box, both corners included.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.BlockPos;

public record BoundingBox(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
    public boolean isInside(BlockPos pos) {
        return pos.getX() >= minX && pos.getX() <= maxX && pos.getY() >= minY && pos.getY() <= maxY
                && pos.getZ() >= minZ && pos.getZ() <= maxZ;
    }
}
