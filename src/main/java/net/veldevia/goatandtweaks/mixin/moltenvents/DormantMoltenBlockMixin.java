/*
 * Turns the explosion of a dormant molten vent into a geyser start, when the explosion really
 * destroyed the block.
 */
package net.veldevia.goatandtweaks.mixin.moltenvents;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.veldevia.goatandtweaks.compat.moltenvents.MoltenVentGeyser;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * After a dormant vent is exploded and the block is no longer there, starts a
 * geyser at its position (see {@link MoltenVentGeyser}).
 */
@Mixin(targets = "com.Apothic0n.MoltenVents.core.objects.DormantMoltenBlock", remap = false)
public abstract class DormantMoltenBlockMixin {

    /**
     * The hook runs at TAIL, after the block's own wasExploded has finished, so the block state
     * read next reflects the explosion's result.
     */
    @Inject(method = "wasExploded", at = @At("TAIL"))
    private void goatandtweaks$geyser(Level level, BlockPos pos, Explosion explosion, CallbackInfo ci) {
        // Comparing against this block at the position means the geyser starts only when the vent
        // was actually replaced, and only on the server.
        if (level instanceof ServerLevel server && level.getBlockState(pos).getBlock() != (Object) this)
            MoltenVentGeyser.start(server, pos);
    }
}
