// Stand-in for Minecraft's Blocks: air, water, stone, campfire and the coal, gold and diamond ores, registered.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    public static final Block AIR = register("air", BlockBehaviour.Properties.of().air());
    public static final Block WATER = register("water", BlockBehaviour.Properties.of());
    public static final Block STONE = register("stone", BlockBehaviour.Properties.of());
    /**
     * A plain block here, so setBlock makes no block entity for it, unlike Minecraft's campfire.
     */
    public static final Block CAMPFIRE = register("campfire", BlockBehaviour.Properties.of());
    public static final Block COAL_ORE = register("coal_ore", BlockBehaviour.Properties.of());
    public static final Block GOLD_ORE = register("gold_ore", BlockBehaviour.Properties.of());
    public static final Block DIAMOND_ORE = register("diamond_ore", BlockBehaviour.Properties.of());

    private static Block register(String name, BlockBehaviour.Properties properties) {
        return Registry.register(BuiltInRegistries.BLOCK, name, new Block(properties));
    }
}
