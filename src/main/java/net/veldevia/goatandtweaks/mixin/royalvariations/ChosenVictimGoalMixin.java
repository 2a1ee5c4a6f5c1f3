/*
 * Replaces a target goal's start check with a throttled one. A per-goal countdown makes most calls
 * return false at once, and only when it reaches zero does the goal run the parent class's target
 * search. The goal starts only if the target found carries the chosen-victim effect, and then the
 * mob first gets a 60-tick undead-rush effect at the same amplifier.
 */
package net.veldevia.goatandtweaks.mixin.royalvariations;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.veldevia.goatandtweaks.compat.royalvariations.RoyalEffects;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Throttles Royal Variations' chosen-victim scan.
 *
 * {@code canUse} only scans for a target once every {@link #SCAN_INTERVAL} ticks (starting at a
 * random offset) and returns {@code false} in between. When the found target carries the
 * chosen-victim effect, the mob is given Undead Rush at the same amplifier and the goal starts.
 */
@Mixin(targets = "com.mongoose.royalvariations.common.entities.ai.ChosenVictimGoal", remap = false)
public abstract class ChosenVictimGoalMixin extends NearestAttackableTargetGoal<LivingEntity> {

    @Unique
    private static final int SCAN_INTERVAL = 20;

    /**
     * Starts at -1 to mark that no random offset has been picked yet; afterwards it stays between
     * 0 and SCAN_INTERVAL.
     */
    @Unique
    private int goatandtweaks$cooldown = -1;

    // Never called; present only so this class compiles.
    private ChosenVictimGoalMixin(final Mob mob, final Class<LivingEntity> targetType, final boolean mustSee) {
        super(mob, targetType, mustSee);
    }

    @Inject(method = "canUse", at = @At("HEAD"), cancellable = true, require = 0)
    private void goatandtweaks$throttledCanUse(final CallbackInfoReturnable<Boolean> cir) {
        if (!RoyalEffects.available()) {
            // The effects are unavailable; leave the original goal untouched.
            return;
        }
        if (goatandtweaks$cooldown < 0) {
            // A random start in 0..19 spreads goals out so they do not all scan on the same call.
            goatandtweaks$cooldown = mob.getRandom().nextInt(SCAN_INTERVAL);
        }
        if (goatandtweaks$cooldown > 0) {
            goatandtweaks$cooldown--;
            cir.setReturnValue(false);
            return;
        }
        // Reset before scanning, so after each scan 20 calls return false and the 21st scans
        // again; an offset of 5 gives scans on calls 6, 27 and 48.
        goatandtweaks$cooldown = SCAN_INTERVAL;

        this.findTarget();
        final LivingEntity victim = this.target;
        if (victim != null) {
            final MobEffectInstance chosen = victim.getEffect(RoyalEffects.chosenVictim());
            if (chosen != null) {
                mob.addEffect(new MobEffectInstance(RoyalEffects.undeadRush(), 60, chosen.getAmplifier(), false, false));
                cir.setReturnValue(true);
                return;
            }
        }
        cir.setReturnValue(false);
    }
}
