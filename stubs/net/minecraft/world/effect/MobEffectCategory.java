// Stand-in for Minecraft's MobEffectCategory: kind of an effect.
package net.minecraft.world.effect;

public enum MobEffectCategory { BENEFICIAL, HARMFUL, NEUTRAL }
