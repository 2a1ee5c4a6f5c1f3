/*
 * Caches the int result of a static index method, keyed by its title, author and mod arguments.
 * The head hook looks the three arguments up and, on a hit, makes the method return the stored
 * value without running its body. The return hook stores whatever the body computed under those
 * same arguments, so a later call with equal inputs is answered from the cache.
 */
package net.veldevia.goatandtweaks.mixin.musicdiscmaker;

import net.veldevia.goatandtweaks.compat.musicdiscmaker.DiscIndexCache;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Memoises Music Disc Maker's track-key index.
 *
 * The result of {@code TrackKey.index} is cached in {@link DiscIndexCache} by its three inputs:
 * a cached value is returned at the head of the method, and freshly computed values are stored
 * on return.
 */
@Mixin(targets = "com.kuronami.musicdiscmaker.component.TrackKey", remap = false)
public abstract class TrackKeyMixin {

    @Inject(method = "index(Ljava/lang/String;Ljava/lang/String;I)I", at = @At("HEAD"),
            cancellable = true)
    private static void goatandtweaks$cachedIndex(String title, String author, int mod,
                                                  CallbackInfoReturnable<Integer> cir) {
        // A null result means there is no entry, which lets the original computation run.
        Integer hit = DiscIndexCache.get(title, author, mod);
        if (hit != null) {
            cir.setReturnValue(hit);
        }
    }

    @Inject(method = "index(Ljava/lang/String;Ljava/lang/String;I)I", at = @At("RETURN"))
    private static void goatandtweaks$storeIndex(String title, String author, int mod,
                                                 CallbackInfoReturnable<Integer> cir) {
        DiscIndexCache.put(title, author, mod, cir.getReturnValue());
    }
}
