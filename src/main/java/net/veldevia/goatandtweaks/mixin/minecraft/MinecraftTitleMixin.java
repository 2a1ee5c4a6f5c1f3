/*
 * Builds the client window title from config instead of the vanilla text, by cancelling
 * createTitle at its start and supplying a formatted string in its place.
 */
package net.veldevia.goatandtweaks.mixin.minecraft;

import net.minecraft.SharedConstants;
import net.minecraft.client.Minecraft;
import net.veldevia.goatandtweaks.config.GoatConfig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Replaces the title-bar text Minecraft builds in {@code createTitle} with
 * {@link GoatConfig#TITLE_FORMAT}, where {@code {version}} is the configured
 * pack version and {@code {mc}} is
 * {@code SharedConstants.getCurrentVersion().getName()}.
 * <p>
 * Gated by {@link GoatConfig#TITLE_ENABLED}; when it is off the vanilla title
 * is left untouched.
 */
@Mixin(Minecraft.class)
public abstract class MinecraftTitleMixin {

    @Inject(method = "createTitle", at = @At("HEAD"), cancellable = true)
    private void goatandtweaks$customTitle(CallbackInfoReturnable<String> cir) {
        // The flag is read on each createTitle call, so a changed setting takes effect the next
        // time the title is rebuilt.
        if (!GoatConfig.get(GoatConfig.TITLE_ENABLED)) return;
        // String.replace changes every occurrence of each placeholder. For example, the format
        // "Pack {version} on {mc}" with pack version 2.1 and game version 1.21.1 gives "Pack 2.1
        // on 1.21.1". Setting a return value cancels the vanilla body.
        cir.setReturnValue(
                GoatConfig.get(GoatConfig.TITLE_FORMAT)
                        .replace("{version}", GoatConfig.get(GoatConfig.PACK_VERSION))
                        .replace("{mc}", SharedConstants.getCurrentVersion().getName()));
    }
}
