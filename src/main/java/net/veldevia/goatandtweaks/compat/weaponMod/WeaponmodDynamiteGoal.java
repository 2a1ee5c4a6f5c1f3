/*
 * Defines an AI goal that makes a mob holding WeaponMod dynamite approach its target and throw lit
 * sticks at it. It claims the MOVE and LOOK flags and runs while the main-hand item is dynamite
 * and WeaponmodMobs.liveTarget returns a target. Each tick it paths toward a target that is unseen
 * or beyond 14 blocks, and otherwise stands still, backing away from a target closer than 6
 * blocks. It counts a 15-tick windup while the cooldown is over and the target is visible and in
 * range. Each throw uses a fixed 40-degree upward pitch and a velocity found by binary search over
 * a simulated flight.
 */
package net.veldevia.goatandtweaks.compat.weaponMod;

import ckathode.weaponmod.entity.projectile.EntityDynamite;
import ckathode.weaponmod.item.ItemDynamite;

import java.util.EnumSet;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Lets a mob throw WeaponMod dynamite held in its main hand. */
public class WeaponmodDynamiteGoal extends Goal {
    private static final double MIN_DISTANCE_SQR = 36.0D;
    private static final double MAX_DISTANCE_SQR = 256.0D;
    /**
     * Squared: 196 is 14 blocks, inside the 16-block maximum, so the mob stops closing in before
     * reaching the edge of throwing range.
     */
    private static final double HOLD_DISTANCE_SQR = 196.0D;
    private static final double CLOSE_DISTANCE_SQR = 9.0D;
    /**
     * A target within 3 blocks for 40 ticks in a row removes the 6-block minimum in inRange and
     * stops the backing away, so the mob then throws at point-blank range.
     */
    private static final int CLOSE_TICKS_BEFORE_THROW = 40;
    private static final int REPATH_TICKS = 10;
    private static final int WINDUP_TICKS = 15;
    private static final int FAILED_COOLDOWN = 20;
    // Ticks between successful throws.
    private static final int MIN_COOLDOWN = 80;
    private static final int MAX_COOLDOWN = 120;
    /**
     * Fuse bounds passed to markMobDynamite; Mth.nextInt includes both ends, so 40 to 49.
     */
    private static final int MIN_FUSE = 40;
    private static final int MAX_FUSE = 49;
    // Fixed upward throw pitch in degrees; only the velocity is solved for.
    private static final float THROW_PITCH = -40.0F;
    private static final float MIN_VELOCITY = 0.3F;
    private static final float MAX_VELOCITY = 1.2F;
    /**
     * Per-tick multiplier and subtraction used only by the flight simulation in landingDistance.
     */
    private static final double DRAG = 0.99D;
    private static final double GRAVITY = 0.05D;

    private final Mob mob;
    private long nextThrowTime;
    private int windup;
    private int closeTicks;
    private int repathTime;

    public WeaponmodDynamiteGoal(Mob mob) {
        this.mob = mob;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        return mob.getMainHandItem().getItem() instanceof ItemDynamite
                && WeaponmodMobs.liveTarget(mob) != null;
    }

    @Override
    public boolean canContinueToUse() {
        return this.canUse() && mob.isAlive();
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void start() {
        mob.setAggressive(true);
        windup = 0;
        closeTicks = 0;
        repathTime = 0;
    }

    @Override
    public void stop() {
        mob.setAggressive(false);
        mob.getNavigation().stop();
        windup = 0;
        closeTicks = 0;
    }

    @Override
    public void tick() {
        LivingEntity target = WeaponmodMobs.liveTarget(mob);
        if (target == null) {
            return;
        }

        double distance = mob.distanceToSqr(target);
        boolean canSee = mob.getSensing().hasLineOfSight(target);
        // Resets to 0 on the first tick the target is 3 blocks or farther away.
        closeTicks = distance < CLOSE_DISTANCE_SQR ? closeTicks + 1 : 0;

        if (!canSee || distance > HOLD_DISTANCE_SQR) {
            // Paths again every REPATH_TICKS ticks, or at once when the previous path has
            // finished.
            if (--repathTime <= 0 || mob.getNavigation().isDone()) {
                mob.getNavigation().moveTo(target, 1.0D);
                repathTime = REPATH_TICKS;
            }
        } else {
            mob.getNavigation().stop();
            repathTime = 0;
            if (distance < MIN_DISTANCE_SQR && closeTicks < CLOSE_TICKS_BEFORE_THROW) {
                // A negative forward speed makes the mob back away from the target.
                mob.getMoveControl().strafe(-0.5F, 0.0F);
            }
        }
        mob.getLookControl().setLookAt(target, 30.0F, 30.0F);

        if (mob.level().getGameTime() >= nextThrowTime && canSee && inRange(distance)) {
            if (++windup >= WINDUP_TICKS) {
                windup = 0;
                throwAt(target);
            }
        } else {
            // Any tick that fails these conditions restarts the windup, so 15 qualifying ticks in
            // a row are needed for a throw.
            windup = 0;
        }
    }

    private boolean inRange(double distance) {
        double minDistance = closeTicks >= CLOSE_TICKS_BEFORE_THROW ? 0.0D : MIN_DISTANCE_SQR;
        return distance >= minDistance && distance <= MAX_DISTANCE_SQR;
    }

    private void throwAt(LivingEntity target) {
        Level level = mob.level();
        ItemStack stack = mob.getMainHandItem();
        EntityDynamite dynamite = new EntityDynamite(level, mob, WeaponmodMobs.WEAPONMOD_FUSE, stack.copyWithCount(1));
        double targetDx = target.getX() - dynamite.getX();
        double targetDz = target.getZ() - dynamite.getZ();

        // Throw at the fixed pitch toward the target, with the velocity chosen so
        // the simulated flight lands at the target's distance and height.
        double horizontal = Math.sqrt(targetDx * targetDx + targetDz * targetDz);
        double targetHeight = target.getY() - dynamite.getY();
        // Index 1 is the yaw, matching how the boomerang goal passes rotationTo's second value as
        // the yaw to shootFromRotation.
        float yRot = WeaponmodMobs.rotationTo(dynamite,
                target.getX(), target.getY(), target.getZ())[1];
        float velocity = velocityFor(horizontal, targetHeight);
        // Half the spread that the boomerang goal uses.
        float inaccuracy = WeaponmodMobs.skeletonSpread(level) / 2.0F;
        dynamite.shootFromRotation(mob, THROW_PITCH, yRot, 0.0F, velocity, inaccuracy);
        WeaponmodMobs.markMobDynamite(dynamite, Mth.nextInt(mob.getRandom(), MIN_FUSE, MAX_FUSE));

        // On failure the 20-tick cooldown applies instead of the normal one, and no swing or sound
        // happens.
        if (!level.addFreshEntity(dynamite)) {
            nextThrowTime = level.getGameTime() + FAILED_COOLDOWN;
            return;
        }

        mob.swing(InteractionHand.MAIN_HAND);
        level.playSound(null, mob.getX(), mob.getY(), mob.getZ(), SoundEvents.TNT_PRIMED,
                mob.getSoundSource(), 1.0F, 1.0F / (mob.getRandom().nextFloat() * 0.4F + 0.8F));
        nextThrowTime = level.getGameTime() + Mth.nextInt(mob.getRandom(), MIN_COOLDOWN, MAX_COOLDOWN);
    }

    /**
     * Binary search between 0.3 and 1.2: a landing short of range raises min, otherwise max is
     * lowered. Sixteen halvings narrow the 0.9 span to about 0.000014. A target beyond the 1.2
     * landing gives just under 1.2, and one nearer than the 0.3 landing gives just over 0.3.
     */
    private static float velocityFor(double range, double heightDifference) {
        float min = MIN_VELOCITY;
        float max = MAX_VELOCITY;
        for (int i = 0; i < 16; i++) {
            float velocity = (min + max) / 2.0F;
            if (landingDistance(velocity, heightDifference) < range) {
                min = velocity;
            } else {
                max = velocity;
            }
        }
        return (min + max) / 2.0F;
    }

    private static double landingDistance(float velocity, double heightDifference) {
        // 40 degrees upward in radians, the throw pitch.
        double angle = -THROW_PITCH * Mth.DEG_TO_RAD;
        double vx = velocity * Math.cos(angle);
        double vy = velocity * Math.sin(angle);
        double x = 0.0D;
        double y = 0.0D;
        // Each tick moves the position, then applies drag and gravity. Example: velocity 1.0
        // starts at vx ≈ 0.766 and vy ≈ 0.643, so after one tick x ≈ 0.766 and y ≈ 0.643. After
        // 200 ticks the distance reached is returned.
        for (int tick = 0; tick < 200; tick++) {
            x += vx;
            y += vy;
            vx *= DRAG;
            vy = vy * DRAG - GRAVITY;
            // Requiring vy < 0 stops a target above the thrower from counting as reached while the
            // stick is still rising. With a negative height the flight continues below y = 0.
            if (vy < 0.0D && y <= heightDifference) {
                return x;
            }
        }
        return x;
    }
}
