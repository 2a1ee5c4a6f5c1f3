// Stand-in for Minecraft's Block: a block kind with its default state.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class Block extends BlockBehaviour {
    public static final int UPDATE_ALL = 3;
    private final BlockState defaultState;

    public Block(Properties properties) {
        super(properties);
        // One state per block here; Minecraft has one per combination of block properties.
        this.defaultState = new BlockState(this);
    }

    public final BlockState defaultBlockState() { return defaultState; }
    public void wasExploded(Level level, BlockPos pos, Explosion explosion) {}
    @Override public String toString() { return String.valueOf(BuiltInRegistries.BLOCK.getKey(this)); }
}
