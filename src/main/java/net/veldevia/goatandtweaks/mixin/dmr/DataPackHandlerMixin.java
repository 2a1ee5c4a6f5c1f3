/*
 * Stops the dragon data-pack handler from running again for a server whose advancement manager it
 * has already handled. One hook records the server's advancement manager after each completed run.
 * The other wraps the run call inside dataPackData and drops it when the server still holds that
 * same manager. A level that is not a ServerLevel is neither recorded nor skipped, so the call
 * always goes through for it.
 */
package net.veldevia.goatandtweaks.mixin.dmr;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import dmr.DragonMounts.types.DataPackHandler;

import java.lang.ref.WeakReference;

import net.minecraft.server.ServerAdvancementManager;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Makes {@code DataPackHandler.run}, as called from {@code dataPackData},
 * execute once per {@link ServerAdvancementManager}: after a run the current
 * manager is remembered, and further calls are skipped until the server
 * holds a different manager.
 */
@Mixin(value = DataPackHandler.class, remap = false)
public class DataPackHandlerMixin {

    /**
     * Shared by all callers. The weak reference keeps a replaced manager collectable. Once that
     * manager is collected, get() returns null, which never equals a live manager, so the next
     * call runs again.
     */
    @Unique
    private static WeakReference<ServerAdvancementManager> goatandtweaks$lastManager =
            new WeakReference<>(null);

    /**
     * Recording happens at TAIL, so a run that throws before returning is not remembered and will
     * be tried again.
     */
    @Inject(method = "run", at = @At("TAIL"))
    private static void goatandtweaks$remember(LevelAccessor level, CallbackInfo ci) {
        if (level instanceof ServerLevel sl)
            goatandtweaks$lastManager = new WeakReference<>(sl.getServer().getAdvancements());
    }

    @WrapOperation(
            method = "dataPackData",
            at = @At(value = "INVOKE", target = "Ldmr/DragonMounts/types/DataPackHandler;run(Lnet/minecraft/world/level/LevelAccessor;)V"))
    private static void goatandtweaks$runOnce(LevelAccessor level, Operation<Void> original) {
        // The check compares by identity, not equals. After the manager is replaced, the first
        // call runs and becomes the new remembered one.
        if (level instanceof ServerLevel sl && goatandtweaks$lastManager.get() == sl.getServer().getAdvancements())
            return; // same manager already processed
        original.call(level);
    }
}
