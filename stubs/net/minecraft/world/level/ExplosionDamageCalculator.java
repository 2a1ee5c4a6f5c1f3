// Stand-in for Minecraft's ExplosionDamageCalculator: how an explosion treats blocks and entities; default only.
package net.minecraft.world.level;

public class ExplosionDamageCalculator {
}
