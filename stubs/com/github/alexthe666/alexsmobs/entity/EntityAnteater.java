// Stand-in for Alex's Mobs' EntityAnteater: hunts ants while hungry and eats those its stuck-out tongue reaches; its melee goal tongues ants and claws other targets.
package com.github.alexthe666.alexsmobs.entity;

import java.util.EnumSet;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

public class EntityAnteater extends Animal {
    private static final double TONGUE_REACH = 3.0;
    public int ticksAntOnTongue;
    private int antsEatenRecently;
    private int digestTicks;
    private boolean antOnTongue;
    private boolean standing;
    private boolean tongueOut;
    private int tongueProgress;

    public EntityAnteater(EntityType<? extends Animal> type, Level level) { super(type, level); }

    @Override
    protected void registerGoals() {
        goalSelector.addGoal(1, new AIMelee());
        targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, EntityLeafcutterAnt.class, 30, true, false,
                ant -> shouldTargetAnts()));
    }

    @Override
    public void tick() {
        super.tick();
        tongueProgress = tongueOut ? Math.min(5, tongueProgress + 1) : Math.max(0, tongueProgress - 1);
        if (antOnTongue && ++ticksAntOnTongue > 20) {
            antOnTongue = false;
            tongueOut = false;
        }
        if (!level().isClientSide() && getTongueStickOut() > 0.6F && !antOnTongue && antsEatenRecently < 3) {
            EntityLeafcutterAnt nearest = null;
            for (EntityLeafcutterAnt ant : level().getEntitiesOfClass(EntityLeafcutterAnt.class, getBoundingBox().inflate(2.6)))
                if (hasLineOfSight(ant) && (nearest == null || distanceTo(ant) < distanceTo(nearest))) nearest = ant;
            if (nearest != null) {
                nearest.remove(Entity.RemovalReason.KILLED);
                antOnTongue = true;
                ticksAntOnTongue = 0;
                antsEatenRecently++;
            }
        }
        if (antsEatenRecently > 0 && ++digestTicks >= 1200) {
            antsEatenRecently--;
            digestTicks = 0;
        }
    }

    private boolean shouldTargetAnts() { return antsEatenRecently < 3; }
    public float getTongueStickOut() { return tongueProgress / 5F; }
    public boolean hasAntOnTongue() { return antOnTongue; }
    public void setAntOnTongue(boolean onTongue) { antOnTongue = onTongue; }
    public boolean isStanding() { return standing; }

    class AIMelee extends Goal {
        private int clawCooldown;

        AIMelee() { setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK)); }
        @Override public boolean canUse() { return getTarget() != null && getTarget().isAlive(); }

        @Override
        public void stop() {
            tongueOut = false;
            standing = false;
        }

        @Override public boolean requiresUpdateEveryTick() { return true; }

        @Override
        public void tick() {
            LivingEntity target = getTarget();
            if (target == null) return;
            double distance = distanceTo(target);
            getLookControl().setLookAt(target, 30.0F, 30.0F);
            if (target instanceof EntityLeafcutterAnt) {
                standing = false;
                tongueOut = distance <= TONGUE_REACH && !antOnTongue;
                if (!tongueOut) getNavigation().moveTo(target, 1.0D);
            } else {
                tongueOut = false;
                standing = distance <= 2.5D;
                if (!standing) getNavigation().moveTo(target, 1.0D);
                else if (--clawCooldown <= 0) {
                    doHurtTarget(target);
                    clawCooldown = 20;
                }
            }
        }
    }
}
