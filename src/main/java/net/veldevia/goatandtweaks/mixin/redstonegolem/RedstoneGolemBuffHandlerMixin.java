/*
 * Intercepts a server post-tick handler at its head, cancels it so none of its own body runs, and
 * passes the tick's server to a replacement buff routine instead.
 */
package net.veldevia.goatandtweaks.mixin.redstonegolem;

import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.veldevia.goatandtweaks.compat.redstonegolem.RedstoneGolemBuff;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Replaces Redstone Golems' per-tick buff handler.
 *
 * The original {@code onServerTick} body is cancelled and {@link RedstoneGolemBuff} runs the
 * buff tick instead. If {@code onServerTick} is absent, {@code require = 0} leaves the handler
 * untouched.
 */
@Mixin(targets = "com.yazzsredstonegolem.events.RedstoneGolemBuffHandler", remap = false)
public abstract class RedstoneGolemBuffHandlerMixin {

    @Inject(method = "onServerTick", at = @At("HEAD"), cancellable = true, require = 0)
    private void goatandtweaks$cheapBuffTick(ServerTickEvent.Post event, CallbackInfo ci) {
        // Cancelling only takes effect after this callback returns, so the replacement call below
        // still runs.
        ci.cancel();
        RedstoneGolemBuff.tick(event.getServer());
    }
}
