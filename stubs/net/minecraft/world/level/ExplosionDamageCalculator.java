// Stand-in for Minecraft's ExplosionDamageCalculator (net.minecraft.world.level.ExplosionDamageCalculator): how an
// explosion treats blocks and entities; only the default behaviour exists here.
package net.minecraft.world.level;

public class ExplosionDamageCalculator {
}
