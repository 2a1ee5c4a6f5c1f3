/*
 * Lets the anteater's melee goal use its tongue strike on extra prey as well as leaf-cutter ants,
 * by rewriting the goal's leaf-cutter type check in its tick.
 */
package net.veldevia.goatandtweaks.mixin.alexsmobs;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.world.entity.LivingEntity;
import net.veldevia.goatandtweaks.compat.alexsmobs.AnteaterPrey;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Widens the anteater's melee tongue-strike: in the melee AI goal the tongue
 * is used when the target is a leaf-cutter ant OR an {@link AnteaterPrey}.
 */
@Mixin(targets = "com.github.alexthe666.alexsmobs.entity.EntityAnteater$AIMelee", remap = false)
public abstract class AnteaterMeleeMixin {

    /**
     * The injection targets the constant class value of the leaf-cutter type test, so the boolean
     * that test produces is what arrives here, and the goal's local LivingEntity target is
     * captured alongside it.
     */
    @ModifyExpressionValue(
            method = "tick",
            at = @At(value = "CONSTANT", args = "classValue=com/github/alexthe666/alexsmobs/entity/EntityLeafcutterAnt"))
    private boolean goatandtweaks$tongueForPrey(boolean isLeafcutter, @Local LivingEntity target) {
        // An actual leaf-cutter passes through unchanged; any other target gets the tongue strike
        // only if AnteaterPrey accepts it.
        return isLeafcutter || AnteaterPrey.isPrey(target);
    }
}
