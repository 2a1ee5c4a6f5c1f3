/*
 * Applies the cannon pickaxe-only rule to block_factorys_bosses' cannon: while the rule is on, a hit
 * that BossesRiseCannon does not allow is refused before the cannon takes any damage.
 */
package net.veldevia.goatandtweaks.mixin;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.unusual.block_factorys_bosses.entity.decoration.CannonEntity;
import net.veldevia.goatandtweaks.compat.bossesRise.BossesRiseCannon;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = CannonEntity.class, remap = false)
public abstract class BossesRiseCannonMixin {

    @Inject(method = "hurt", at = @At("HEAD"), cancellable = true)
    private void goatandtweaks$pickaxeOnly(DamageSource source, float amount, CallbackInfoReturnable<Boolean> cir) {
        if (BossesRiseCannon.enabled() && !BossesRiseCannon.allowHit((Entity) (Object) this, source)) {
            cir.setReturnValue(false);
        }
    }
}
