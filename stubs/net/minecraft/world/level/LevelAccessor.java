// Stand-in for Minecraft's LevelAccessor: a level seen from world code.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public interface LevelAccessor {
    boolean isClientSide();
    BlockState getBlockState(BlockPos pos);
}
