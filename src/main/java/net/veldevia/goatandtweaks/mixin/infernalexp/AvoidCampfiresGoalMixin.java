/*
 * Cancels the campfire-avoidance goal at its eligibility check, so mobs that have it never flee
 * from campfires.
 */
package net.veldevia.goatandtweaks.mixin.infernalexp;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Disables Infernal Expansion's {@code AvoidCampfiresGoal}: {@code canUse}
 * always returns {@code false}, so the goal never becomes eligible and is
 * never run.
 */
@Mixin(targets = "com.infernalstudios.infernalexp.entities.ai.AvoidCampfiresGoal", remap = false)
public abstract class AvoidCampfiresGoalMixin {

    /**
     * The HEAD injection is cancellable, so setting the return value ends canUse before any of its
     * own code runs. Nothing in the goal's checks can then turn it on.
     */
    @Inject(method = "canUse", at = @At("HEAD"), cancellable = true)
    private void goatandtweaks$neverAvoidCampfires(CallbackInfoReturnable<Boolean> cir) {
        cir.setReturnValue(false);
    }
}
