// Stand-in for Minecraft's MobEffect: an effect kind, registered in MOB_EFFECT.
package net.minecraft.world.effect;

public class MobEffect {
    protected MobEffect(MobEffectCategory category, int color) {}
}
