/*
 * Refreshes the spell bar whenever the client finishes handling an accessories container sync
 * packet. The packet is handed to SpellBarRefresh as an untyped object.
 */
package net.veldevia.goatandtweaks.mixin.ironsspellbooks;

import net.minecraft.world.entity.player.Player;
import net.veldevia.goatandtweaks.compat.ironsspellbooks.SpellBarRefresh;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Coerce;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hooks the end of Accessories' {@code SyncContainerData} client packet
 * handler to refresh Iron's spell bar.
 * <p>
 * Uses {@code @Coerce} so we don't need a compile-time dep on the Accessories
 * class.
 */
@Mixin(targets = "io.wispforest.accessories.networking.client.SyncContainerData", remap = false)
public class AccessoriesSyncMixin {

    /**
     * The full descriptor pins the static handlePacket overload. Because require is 0, a missing
     * target leaves the hook unapplied and the game keeps loading.
     */
    @Inject(method = "handlePacket("
                + "Lio/wispforest/accessories/networking/client/SyncContainerData;"
                + "Lnet/minecraft/world/entity/player/Player;)V",
            at = @At("TAIL"), require = 0)
    private static void goatandtweaks$refreshSpellBar(@Coerce Object packet, Player player, CallbackInfo ci) {
        // The packet is passed on untyped, so reading its contents is left to SpellBarRefresh.
        SpellBarRefresh.onAccessoriesSynced(packet);
    }
}
