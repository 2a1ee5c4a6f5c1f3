/*
 * Refreshes the spell bar whenever the client finishes handling a Curios slot stack sync packet.
 * The packet is handed to SpellBarRefresh as an untyped object, which checks the slot id.
 */
package net.veldevia.goatandtweaks.mixin.ironsspellbooks;

import net.veldevia.goatandtweaks.compat.ironsspellbooks.SpellBarRefresh;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Coerce;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "top.theillusivec4.curios.common.network.client.CuriosClientPackets", remap = false)
public class CuriosSyncMixin {

    @Inject(method = "handle(Ltop/theillusivec4/curios/common/network/server/sync/SPacketSyncStack;)V", at = @At("TAIL"))
    private static void goatandtweaks$refreshSpellBar(@Coerce Object packet, CallbackInfo ci) {
        SpellBarRefresh.onCurioSlotSynced(packet);
    }
}
