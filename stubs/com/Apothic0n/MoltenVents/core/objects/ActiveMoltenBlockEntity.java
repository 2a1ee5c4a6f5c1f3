// Stand-in for Molten Vents' ActiveMoltenBlockEntity: every 100 ticks turns a random stone beside it into its ore.
package com.Apothic0n.MoltenVents.core.objects;

import com.Apothic0n.MoltenVents.MoltenVents;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ActiveMoltenBlockEntity extends BlockEntity {
    public ActiveMoltenBlockEntity(BlockPos pos, BlockState state) { super(MoltenVents.ACTIVE_MOLTEN_BLOCK_ENTITY, pos, state); }

    public static void tick(Level level, BlockPos pos, BlockState state, BlockEntity blockEntity) {
        if (level.isClientSide || level.getGameTime() % 100 != 0) return;
        List<Block> ores;
        try {
            ores = getLists(state).get(1);
        } catch (IOException e) {
            return;
        }
        BlockPos target = pos.relative(Direction.values()[level.random.nextInt(Direction.values().length)]);
        if (level.getBlockState(target).is(Blocks.STONE))
            level.setBlock(target, ores.get(level.random.nextInt(ores.size())).defaultBlockState(), Block.UPDATE_ALL);
    }

    private static Map<Integer, List<Block>> getLists(BlockState state) throws IOException {
        Map<Integer, List<Block>> lists = MoltenVents.VENT_LISTS.get(state.getBlock());
        if (lists == null) throw new IOException("No vent lists for " + state.getBlock());
        return lists;
    }
}
