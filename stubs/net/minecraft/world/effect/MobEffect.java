// Stand-in for Minecraft's MobEffect (net.minecraft.world.effect.MobEffect): an effect kind, registered in MOB_EFFECT.
package net.minecraft.world.effect;

public class MobEffect {
    protected MobEffect(MobEffectCategory category, int color) {}
}
