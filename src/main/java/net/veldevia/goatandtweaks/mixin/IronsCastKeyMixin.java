/*
 * Keeps Iron's Spells' cast keys from sending a cast to the server while a Better Combat swing is
 * still winding up, the other half of BetterCombatSwingMixin's lock.
 */
package net.veldevia.goatandtweaks.mixin;

import com.llamalad7.mixinextras.injector.v2.WrapWithCondition;

import io.redspace.ironsspellbooks.player.ClientInputEvents;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.veldevia.goatandtweaks.compat.ironsspellbooks.SpellAttackLock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(value = ClientInputEvents.class, remap = false)
public abstract class IronsCastKeyMixin {

    @WrapWithCondition(method = {"handleInputEvent", "handleKeybinds"}, at = @At(value = "INVOKE",
            target = "Lnet/neoforged/neoforge/network/PacketDistributor;sendToServer("
                    + "Lnet/minecraft/network/protocol/common/custom/CustomPacketPayload;"
                    + "[Lnet/minecraft/network/protocol/common/custom/CustomPacketPayload;)V"))
    private static boolean goatandtweaks$noCastMidSwing(CustomPacketPayload payload, CustomPacketPayload[] payloads) {
        return !SpellAttackLock.isSwingBlockingCast();
    }
}
