// Stand-in for Minecraft's Blocks (net.minecraft.world.level.block.Blocks): air, water, lava, stone, campfire and the ores, registered.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    public static final Block AIR = register("air", BlockBehaviour.Properties.of().air());
    public static final Block WATER = register("water", BlockBehaviour.Properties.of());
    public static final Block LAVA = register("lava", BlockBehaviour.Properties.of());
    public static final Block STONE = register("stone", BlockBehaviour.Properties.of());
    public static final Block CAMPFIRE = register("campfire", BlockBehaviour.Properties.of());
    public static final Block COAL_ORE = register("coal_ore", BlockBehaviour.Properties.of());
    public static final Block IRON_ORE = register("iron_ore", BlockBehaviour.Properties.of());
    public static final Block COPPER_ORE = register("copper_ore", BlockBehaviour.Properties.of());
    public static final Block GOLD_ORE = register("gold_ore", BlockBehaviour.Properties.of());
    public static final Block REDSTONE_ORE = register("redstone_ore", BlockBehaviour.Properties.of());
    public static final Block LAPIS_ORE = register("lapis_ore", BlockBehaviour.Properties.of());
    public static final Block DIAMOND_ORE = register("diamond_ore", BlockBehaviour.Properties.of());
    public static final Block EMERALD_ORE = register("emerald_ore", BlockBehaviour.Properties.of());

    private Blocks() {}

    private static Block register(String name, BlockBehaviour.Properties properties) {
        return Registry.register(BuiltInRegistries.BLOCK, name, new Block(properties));
    }
}
