// Stand-in for Minecraft's Fluids: the vanilla fluids, registered.
package net.minecraft.world.level.material;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

/**
 * Minecraft's flowing water and lava are absent here.
 */
public final class Fluids {
    public static final Fluid EMPTY = register("empty");
    public static final Fluid WATER = register("water");
    public static final Fluid LAVA = register("lava");
    private static Fluid register(String name) { return Registry.register(BuiltInRegistries.FLUID, name, new Fluid()); }
}
