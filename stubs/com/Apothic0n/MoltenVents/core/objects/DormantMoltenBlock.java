// Stand-in for Molten Vents' DormantMoltenBlock: a sealed vent; blown up, it erupts into its active vent.
package com.Apothic0n.MoltenVents.core.objects;

import com.Apothic0n.MoltenVents.MoltenVents;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class DormantMoltenBlock extends Block {
    public DormantMoltenBlock(Properties properties) { super(properties); }

    @Override
    public void wasExploded(Level level, BlockPos pos, Explosion explosion) {
        Map<Integer, List<Block>> lists = MoltenVents.VENT_LISTS.get(this);
        if (lists != null && level.getBlockState(pos).isAir())
            level.setBlock(pos, lists.get(0).get(1).defaultBlockState(), UPDATE_ALL);
    }
}
