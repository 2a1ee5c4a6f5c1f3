/*
 * Cancels Better Combat's client-side startUpswing on Minecraft while SpellAttackLock reports a
 * spell being cast, so no weapon swing begins mid-cast.
 */
package net.veldevia.goatandtweaks.mixin;

import net.bettercombat.api.WeaponAttributes;
import net.minecraft.client.Minecraft;
import net.veldevia.goatandtweaks.compat.ironsspellbooks.SpellAttackLock;

import org.spongepowered.asm.mixin.Dynamic;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = Minecraft.class, priority = 1500)
public abstract class BetterCombatSwingMixin {

    @Dynamic("startUpswing is added by Better Combat (MinecraftClientInject)")
    @Inject(method = "startUpswing", at = @At("HEAD"), cancellable = true, remap = false)
    private void goatandtweaks$noSwingWhileCasting(WeaponAttributes attributes, CallbackInfo ci) {
        // Cancelling at HEAD skips the whole upswing for this one call only.
        if (SpellAttackLock.isCasting()) ci.cancel();
    }
}
