/*
 * Caps how many damage-indicator particles the server sends in a single sendParticles call, using
 * damageHearts.maxPerHit from GoatConfig.
 */
package net.veldevia.goatandtweaks.mixin;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.veldevia.goatandtweaks.config.GoatConfig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ServerLevel.class)
public abstract class DamageIndicatorParticleMixin {

    /**
     * Shadowed so the injector can call the same method again with a smaller count.
     */
    @Shadow
    public abstract <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count, double xOffset, double yOffset, double zOffset, double speed);

    @Inject(method = "sendParticles(Lnet/minecraft/core/particles/ParticleOptions;DDDIDDDD)I", at = @At("HEAD"), cancellable = true)
    private void goatandtweaks$limitDamageHearts(ParticleOptions type, double x, double y, double z, int count, double xOffset, double yOffset, double zOffset, double speed, CallbackInfoReturnable<Integer> cir) {
        // Other particle types always pass through untouched.
        if (type != ParticleTypes.DAMAGE_INDICATOR) return;

        int max = GoatConfig.get(GoatConfig.DAMAGE_HEARTS_MAX);

        // A negative max means no limit. Counts at or under the cap also go through unchanged.
        if (max < 0 || count <= max) return;
        // A max of 0 suppresses the whole burst and reports 0 as the return value.
        if (max == 0) { cir.setReturnValue(0); return; }

        // The re-call reenters this injector, but count now equals max, so it passes through and
        // recursion stops. For example, with max 5 and count 12, one call with 5 is made.
        cir.setReturnValue(this.sendParticles(type, x, y, z, max, xOffset, yOffset, zOffset, speed));
    }
}
