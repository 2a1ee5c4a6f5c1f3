// Stand-in for Royal Variations' ChosenVictimGoal: targets the nearest visible chosen_victim and gives its mob undead_rush.
package com.mongoose.royalvariations.common.entities.ai;

import com.mongoose.royalvariations.RoyalVariations;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;

public class ChosenVictimGoal extends NearestAttackableTargetGoal<LivingEntity> {
    public ChosenVictimGoal(Mob mob) { super(mob, LivingEntity.class, true, victim -> victim.hasEffect(RoyalVariations.CHOSEN_VICTIM)); }

    @Override
    public boolean canUse() {
        findTarget();
        MobEffectInstance chosen = target == null ? null : target.getEffect(RoyalVariations.CHOSEN_VICTIM);
        if (chosen == null) return false;
        mob.addEffect(new MobEffectInstance(RoyalVariations.UNDEAD_RUSH, 60, chosen.getAmplifier(), false, false));
        return true;
    }
}
