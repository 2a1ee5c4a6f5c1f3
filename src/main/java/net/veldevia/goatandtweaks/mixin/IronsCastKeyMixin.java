/*
 * Keeps Iron's Spells' cast key from casting while a Better Combat swing is still winding up, the
 * other half of BetterCombatSwingMixin's lock.
 */
package net.veldevia.goatandtweaks.mixin;

import io.redspace.ironsspellbooks.player.ClientInputEvents;

import net.veldevia.goatandtweaks.compat.ironsspellbooks.SpellAttackLock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ClientInputEvents.class, remap = false)
public abstract class IronsCastKeyMixin {

    @Inject(method = "castSelectedSpell", at = @At("HEAD"), cancellable = true)
    private static void goatandtweaks$noCastMidSwing(CallbackInfo ci) {
        if (SpellAttackLock.isSwingBlockingCast()) ci.cancel();
    }
}
