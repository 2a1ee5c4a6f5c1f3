/*
 * Narrows how a hurt zombie calls for help. HurtByTargetGoal skips alerting another mob unless
 * that mob can see either the attacker or the hurt zombie.
 */
package net.veldevia.goatandtweaks.mixin;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.ZombifiedPiglin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(HurtByTargetGoal.class)
public abstract class ZombieAlertLineOfSightMixin extends TargetGoal {

    /**
     * Present only so the class can extend TargetGoal and read its mob field.
     */
    private ZombieAlertLineOfSightMixin(Mob mob, boolean mustSee) {
        super(mob, mustSee);
    }

    @Inject(method = "alertOther", at = @At("HEAD"), cancellable = true)
    private void goatandtweaks$alertOnlyIfSeen(Mob other, LivingEntity attacker, CallbackInfo ci) {
        Mob hurt = this.mob;
        // ZombifiedPiglin is a Zombie subclass, so it is excluded explicitly; every other mob
        // keeps the unchanged behaviour.
        if (!(hurt instanceof Zombie) || hurt instanceof ZombifiedPiglin) {
            return;
        }

        // Cancelling skips only this one alertOther call, so the other mob keeps whatever target
        // it already had.
        if (!other.hasLineOfSight(attacker) && !other.hasLineOfSight(hurt)) {
            ci.cancel();
        }
    }
}
