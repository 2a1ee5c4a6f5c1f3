/*
 * Drives a mob holding a Weapon Mod musket, flintlock, blunderbuss or crossbow in its main hand.
 * Each tick it looks up the gun and the live target again, and walks toward the target until it is
 * in range and has been seen for a few ticks. Then it stands still, keeps looking at the target
 * and counts aim ticks. When the count reaches the gun's aim time, fire builds the projectiles,
 * aims them with WeaponmodMobs.rotationTo, launches them through WeaponmodMobs.launch and sets
 * nextShotTime from the weapon's reload duration. The counters seeTime, aimTime and repathTime
 * carry over between ticks; start and stop reset them.
 */
package net.veldevia.goatandtweaks.compat.weaponMod;

import ckathode.weaponmod.entity.projectile.EntityBlunderShot;
import ckathode.weaponmod.entity.projectile.EntityCrossbowBolt;
import ckathode.weaponmod.entity.projectile.EntityMusketBullet;
import ckathode.weaponmod.item.IItemWeapon;
import ckathode.weaponmod.item.RangedCompBlunderbuss;
import ckathode.weaponmod.item.RangedCompCrossbow;
import ckathode.weaponmod.item.RangedCompFlintlock;
import ckathode.weaponmod.item.RangedCompMusket;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Lets a mob holding a Weapon Mod gun in its main hand close in on its target,
 * stop, aim and fire.
 */
public final class WeaponmodGunGoal extends Goal {
    /** Extra pause after the reload time before the next shot. */
    private static final int PAUSE_AFTER_RELOAD = 10;
    /** Ticks the target must be in sight before the mob stops moving. */
    private static final int SEE_TICKS_BEFORE_STOPPING = 5;
    /**
     * Ticks between fresh path requests while the mob has to move, so the path follows a moving
     * target without a new one being built every tick.
     */
    private static final int REPATH_TICKS = 10;
    /** A target closer than 3 blocks makes the mob back off instead. */
    private static final double BACK_OFF_DISTANCE_SQR = 3.0 * 3.0;
    /**
     * Number of shot entities one blunderbuss discharge launches; all share one aim and differ
     * only by the random spread.
     */
    private static final int BLUNDERBUSS_PELLETS = 10;
    /**
     * Fixed inaccuracy for blunderbuss pellets, used in place of the difficulty-based skeleton
     * spread.
     */
    private static final float BLUNDERBUSS_SPREAD = 15F;
    /** Bolts are aimed higher by this times the squared horizontal distance, to make up for their drop. */
    private static final double BOLT_DROP = 0.001;

    /**
     * Per-gun tuning, chosen by gunOf from the weapon's ranged component.
     */
    enum Gun {
        //             range (blocks)  aim ticks  speed
        MUSKET(24, 20, 5F),
        FLINTLOCK(12, 10, 5F),
        BLUNDERBUSS(8, 15, 5F),
        CROSSBOW(20, 15, 5F);

        /**
         * Range squared, so it can be compared against distanceToSqr without a square root;
         * MUSKET's 24 becomes 576.
         */
        final double maxDistanceSqr;
        /**
         * Consecutive ticks of sight and range needed before fire runs, since tick runs every game
         * tick.
         */
        final int aimTicks;
        final float velocity;

        Gun(double range, int aimTicks, float velocity) {
            maxDistanceSqr = range * range;
            this.aimTicks = aimTicks;
            this.velocity = velocity;
        }
    }

    /**
     * The mob this goal controls; the goal never changes which mob it holds.
     */
    private final Mob mob;
    /** Absolute time before which it will not fire (the aftermath of reloading). */
    private long nextShotTime;
    /** > 0 while the target has been seen, &lt; 0 while it has not. */
    private int seeTime;
    /** Ticks the target has been in sight and range in a row; the shot fires at aimTicks. */
    private int aimTime;
    /**
     * Counts down each tick the mob has to move; a new path is requested when it reaches 0 or the
     * current path is done.
     */
    private int repathTime;

    public WeaponmodGunGoal(Mob mob) {
        this.mob = mob;
        // MOVE and LOOK keep the goal selector from running this goal alongside other goals that
        // also claim movement or looking.
        setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Nullable
    static Gun gunOf(ItemStack stack) {
        if (!stack.isEmpty()
                && stack.getItem() instanceof IItemWeapon weapon) {
            var ranged = weapon.getRangedComponent();
            if (ranged instanceof RangedCompMusket) {
                return Gun.MUSKET;
            } else if (ranged instanceof RangedCompFlintlock) {
                return Gun.FLINTLOCK;
            } else if (ranged instanceof RangedCompBlunderbuss) {
                return Gun.BLUNDERBUSS;
            } else if (ranged instanceof RangedCompCrossbow) {
                return Gun.CROSSBOW;
            }
        }
        return null;
    }

    @Override
    public boolean canUse() {
        // Both the gun and the target are looked up fresh, so swapping the held item or losing the
        // target ends the goal on the next check.
        return gunOf(mob.getMainHandItem()) != null && WeaponmodMobs.liveTarget(mob) != null;
    }

    @Override
    public boolean canContinueToUse() {
        return canUse();
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        // Forces tick to run on every game tick, so seeTime, aimTime and the aim ticks count real
        // game ticks.
        return true;
    }

    @Override
    public void start() {
        mob.setAggressive(true);
        // Counters start from zero for each new engagement. nextShotTime is not reset, so a reload
        // in progress still delays the first shot.
        seeTime = 0;
        aimTime = 0;
        repathTime = 0;
    }

    @Override
    public void stop() {
        mob.setAggressive(false);
        mob.getNavigation().stop();
        seeTime = 0;
        aimTime = 0;
    }

    @Override
    public void tick() {
        LivingEntity target = WeaponmodMobs.liveTarget(mob);
        Gun gun = gunOf(mob.getMainHandItem());
        // canUse already checked both, but the target can die or the item change between that
        // check and this tick.
        if (target == null || gun == null) {
            return;
        }

        double distanceSqr = mob.distanceToSqr(target);
        boolean sees = mob.getSensing().hasLineOfSight(target);

        // Counts up while seeing and down while not, starting over from zero when that flips
        seeTime = (sees != seeTime > 0) ? 0 : seeTime;
        // Example: after 3 seen ticks, one unseen tick resets seeTime to 0 and then makes it -1;
        // the next seen tick resets it to 0 and then makes it 1.
        seeTime += sees ? 1 : -1;

        boolean inRange = distanceSqr <= gun.maxDistanceSqr;
        // The mob keeps walking until the target has been in sight for SEE_TICKS_BEFORE_STOPPING
        // ticks in a row, so a brief glimpse does not make it stop.
        if (!inRange || seeTime < SEE_TICKS_BEFORE_STOPPING) {
            // Gotta move
            if (--repathTime <= 0 || mob.getNavigation().isDone()) {
                mob.getNavigation().moveTo(target, 1.0D);
                repathTime = REPATH_TICKS;
            }
        } else {
            // Gotta stay
            mob.getNavigation().stop();
            if (distanceSqr < BACK_OFF_DISTANCE_SQR) {
                // ...or just step back a little
                mob.getMoveControl().strafe(-0.5F, 0);
                mob.lookAt(target, 30, 30);
            }
        }
        // Runs in both branches, so the mob faces the target whether it is walking or standing.
        mob.getLookControl().setLookAt(target, 30, 30);

        // Fire once reloaded and aimed long enough
        if (mob.level().getGameTime() < nextShotTime) {
            // Clearing aimTime while reloading means the full aim time always counts from the end
            // of the reload.
            aimTime = 0;
            return;
        }
        if (sees && inRange) {
            // Example: a MUSKET needs 20 consecutive ticks here; the 20th calls fire, and the
            // count starts over.
            if (++aimTime >= gun.aimTicks) {
                fire(gun, target);
                aimTime = 0;
            }
        } else {
            // Losing sight or range takes one tick off the aim count instead of clearing it, so a
            // short break in sight only delays the shot a little.
            aimTime = Math.max(0, aimTime - 1);
        }
    }

    /**
     * Called only from tick after gunOf returned this gun for the held stack. That is why the cast
     * to IItemWeapon holds and why the stack's ranged component matches the switch case.
     */
    private void fire(Gun gun, LivingEntity target) {
        Level level = mob.level();
        ItemStack stack = mob.getMainHandItem();
        // The same component both plays the shot effects and supplies the reload time below.
        var ranged = ((IItemWeapon)stack.getItem()).getRangedComponent();

        float spread = WeaponmodMobs.skeletonSpread(level);
        // Every case assigns rot; the blunderbuss loop runs BLUNDERBUSS_PELLETS times and sets it
        // on the first pass. This keeps the rot reads after the switch from hitting null.
        float[] rot = null;
        switch (gun) {
            case MUSKET -> {
                // Each projectile gets a one-item copy of the weapon stack, so the held stack
                // itself is never given to the entity.
                EntityMusketBullet bullet = new EntityMusketBullet(level, mob, stack.copyWithCount(1));
                rot = WeaponmodMobs.rotationTo(bullet,
                        target.getX(),
                        target.getY(0.5D),
                        target.getZ());
                WeaponmodMobs.launch(mob, bullet, stack, rot[0], rot[1], gun.velocity, spread);
            }
            case FLINTLOCK -> {
                EntityMusketBullet bullet = new EntityMusketBullet(level, mob, stack.copyWithCount(1));
                rot = WeaponmodMobs.rotationTo(bullet,
                        target.getX(),
                        target.getY(0.5D),
                        target.getZ());
                // Flintlock shots get 2 more inaccuracy than the musket, on top of the difficulty
                // spread.
                WeaponmodMobs.launch(mob, bullet, stack, rot[0], rot[1], gun.velocity, spread + 2F);
                // Flintlock bullets deal 10 less extra damage
                bullet.setExtraDamage(bullet.extraDamage - 10F);
            }
            case BLUNDERBUSS -> {
                boolean first = true;
                for (int i = 0; i < BLUNDERBUSS_PELLETS; ++i) {
                    EntityBlunderShot pellet = new EntityBlunderShot(level, mob, stack.copyWithCount(1));
                    // All pellets aim identically, only the random spread differs
                    if (first) {
                        first = false;
                        // The rotation is computed once, from the first pellet, and reused for the
                        // rest.
                        rot = WeaponmodMobs.rotationTo(pellet,
                                target.getX(),
                                target.getY(0.5D),
                                target.getZ());
                    }
                    WeaponmodMobs.launch(mob, pellet, stack, rot[0], rot[1], gun.velocity, BLUNDERBUSS_SPREAD);
                }
            }
            // Only CROSSBOW reaches this branch, because the other three guns have their own
            // cases.
            default -> {
                EntityCrossbowBolt bolt = new EntityCrossbowBolt(level, mob, stack.copyWithCount(1));
                double dx = target.getX() - bolt.getX();
                double dz = target.getZ() - bolt.getZ();
                // The aim point is raised by 0.001 times the squared horizontal distance; at 20
                // blocks that is 0.4 blocks above the target's middle.
                double leading = BOLT_DROP * (dx * dx + dz * dz);
                rot = WeaponmodMobs.rotationTo(bolt,
                        target.getX(),
                        target.getY(0.5D) + leading,
                        target.getZ());
                WeaponmodMobs.launch(mob, bolt, stack, rot[0], rot[1], gun.velocity, spread);
            }
        }

        // Shot effects, plus a smoke puff at the muzzle for everything but the crossbow
        ranged.effectShoot(level, mob.getX(), mob.getY(), mob.getZ(), rot[1], rot[0]);
        if (gun != Gun.CROSSBOW && level instanceof ServerLevel serverLevel) {
            // The smoke spot is one block out from the eyes, along the firing direction built from
            // the same xRot and yRot the projectile used.
            Vec3 muzzle = mob.getEyePosition().add(Vec3.directionFromRotation(rot[0], rot[1]));
            serverLevel.sendParticles(ParticleTypes.SMOKE,
                    muzzle.x, muzzle.y, muzzle.z, 8, 0.05D, 0.05D, 0.05D, 0.02D);
        }

        // Example: a reload duration of 30 means the next shot can come 40 game ticks later;
        // Math.max keeps the reload part at least 1 even if the duration is 0 or negative.
        nextShotTime = level.getGameTime()
                + Math.max(1, ranged.getReloadDuration(stack)) + PAUSE_AFTER_RELOAD;
    }
}
