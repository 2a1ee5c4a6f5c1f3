/*
 * Defines an AI goal that lets a mob throw the WeaponMod boomerang in its main hand at a visible
 * target 5 to 15 blocks away. canUse passes only when no thrown boomerang remains in the world,
 * nextThrowTime has come, and a 1-in-4 roll succeeds. start sets a windup. tick counts the windup
 * down while looking at the target, then throws once and sets done, which ends the goal. A failed
 * attempt waits 20 ticks. A successful throw's 60 to 100 tick wait starts only after the boomerang
 * is removed.
 */
package net.veldevia.goatandtweaks.compat.weaponMod;

import ckathode.weaponmod.entity.projectile.EntityBoomerang;
import ckathode.weaponmod.item.MeleeComponent;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Lets a mob throw a WeaponMod boomerang held in its main hand. */
public class WeaponmodBoomerangGoal extends Goal {
    /**
     * Squared distances: 25 and 225 are 5 and 15 blocks.
     */
    private static final double MIN_DISTANCE_SQR = 25.0D;
    private static final double MAX_DISTANCE_SQR = 225.0D;
    private static final int WINDUP_TICKS = 10;
    private static final int FAILED_COOLDOWN = 20;
    // Ticks between a boomerang's return and the next throw.
    private static final int MIN_COOLDOWN = 60;
    private static final int MAX_COOLDOWN = 100;

    private final Mob mob;
    /**
     * The boomerang in flight. While it exists the goal cannot start, and canUse clears it once it
     * is removed.
     */
    private EntityBoomerang thrown;
    private long nextThrowTime;
    private int windup;
    /**
     * Set after a throw or a cancel, so canContinueToUse returns false and the goal stops; stop
     * clears it for the next run.
     */
    private boolean done;

    public WeaponmodBoomerangGoal(Mob mob) {
        this.mob = mob;
    }

    @Override
    public boolean canUse() {
        long gameTime = mob.level().getGameTime();
        if (thrown != null) {
            if (!thrown.isRemoved()) {
                return false;
            }
            // Schedule the next throw from the moment this one returns.
            thrown = null;
            // Mth.nextInt includes both bounds, so the wait is 60 to 100 ticks.
            nextThrowTime = gameTime + Mth.nextInt(mob.getRandom(), MIN_COOLDOWN, MAX_COOLDOWN);
        }
        if (gameTime < nextThrowTime
                || !WeaponmodMobBoomerang.isBoomerang(mob.getMainHandItem())) {
            return false;
        }
        LivingEntity target = mob.getTarget();
        // The random roll gives roughly a one-in-four chance per canUse call once every other
        // condition holds.
        return inRange(target)
                && mob.getSensing().hasLineOfSight(target)
                && mob.getRandom().nextInt(4) == 0;
    }

    @Override
    public boolean canContinueToUse() {
        return !done && mob.isAlive();
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void start() {
        windup = WINDUP_TICKS;
        done = false;
    }

    @Override
    public void stop() {
        done = false;
        windup = 0;
    }

    @Override
    public void tick() {
        LivingEntity target = mob.getTarget();
        if (target == null || !target.isAlive()
                || !WeaponmodMobBoomerang.isBoomerang(mob.getMainHandItem())) {
            cancel();
            return;
        }

        mob.getLookControl().setLookAt(target, 30.0F, 30.0F);
        // start sets windup to 10, so the first nine ticks return here and the tenth tick (windup
        // 0) goes on to throw.
        if (--windup > 0) {
            return;
        }
        // Range and sight are checked again after the windup because the target may have moved.
        if (!inRange(target) || !mob.getSensing().hasLineOfSight(target)) {
            cancel();
            return;
        }

        throwAt(target);
        done = true;
    }

    /**
     * Gives up this attempt and allows a new one after a short cooldown.
     */
    private void cancel() {
        nextThrowTime = mob.level().getGameTime() + FAILED_COOLDOWN;
        done = true;
    }

    private boolean inRange(LivingEntity target) {
        if (target == null || !target.isAlive()) {
            return false;
        }
        double distance = mob.distanceToSqr(target);
        return distance >= MIN_DISTANCE_SQR && distance <= MAX_DISTANCE_SQR;
    }

    private void throwAt(LivingEntity target) {
        Level level = mob.level();
        ItemStack stack = mob.getMainHandItem();
        // The boomerang carries a one-item copy, so this code leaves the mob's held stack
        // unchanged.
        EntityBoomerang boomerang = new EntityBoomerang(level, mob, stack.copyWithCount(1));
        // Aim at the target's mid-height; launch speed grows with distance.
        double aimY = target.getY(0.5D);
        float[] aim = WeaponmodMobs.rotationTo(boomerang, target.getX(), aimY, target.getZ());
        double horizontal = Math.sqrt(boomerang.distanceToSqr(target.getX(), aimY, target.getZ()));
        // Example: a distance of 10 gives sqrt(11.5 / 7.8) ≈ 1.21. The clamp floors speed at 0.7
        // below about 2.3 blocks and caps it at 1.5 from about 16 blocks.
        float velocity = (float) Mth.clamp(Math.sqrt((horizontal + 1.5D) / 7.8D), 0.7D, 1.5D);
        boomerang.shootFromRotation(mob, aim[0], aim[1], 0.0F, velocity,
                WeaponmodMobs.skeletonSpread(level));
        MeleeComponent.applyProjectileEnchantments(boomerang, stack);
        WeaponmodMobs.markMobProjectile(boomerang);

        // If the level refuses the entity, thrown stays null and only the short cooldown applies.
        if (!level.addFreshEntity(boomerang)) {
            nextThrowTime = level.getGameTime() + FAILED_COOLDOWN;
            return;
        }

        thrown = boomerang;
        mob.swing(InteractionHand.MAIN_HAND);
        level.playSound(null, mob.getX(), mob.getY(), mob.getZ(), SoundEvents.ARROW_SHOOT,
                mob.getSoundSource(), 0.6F, 1.0F / (mob.getRandom().nextFloat() * 0.4F + 1.0F));
    }
}
