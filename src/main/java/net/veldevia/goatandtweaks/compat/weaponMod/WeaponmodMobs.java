/*
 * Gives mobs Weapon Mod combat goals when they join a level, and keeps the projectiles they launch
 * in line through event handlers. Projectiles launched with launch or markMobDynamite are flagged
 * in their persistent data, and every handler tests that flag through isMobProjectile. Tagged
 * entity types widen or block who gets the boomerang, gun and dynamite goals, and config switches
 * gate each goal. Flagged projectiles pass through entities friendly to their owner. Mob dynamite
 * is fused, put out by water and exploded by this class. Flagged projectiles are dropped when
 * loaded from disk, and their damage is scaled by the configured multiplier, except for
 * boomerangs.
 */
package net.veldevia.goatandtweaks.compat.weaponMod;

import ckathode.weaponmod.entity.projectile.EntityBoomerang;
import ckathode.weaponmod.entity.projectile.EntityDynamite;
import ckathode.weaponmod.entity.projectile.EntityProjectile;
import ckathode.weaponmod.item.RangedComponent;

import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.ProjectileImpactEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.level.ExplosionEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.veldevia.goatandtweaks.config.GoatConfig;

/**
 * Gives mobs the Weapon Mod weapon AI and handles the projectiles they launch.
 */
public final class WeaponmodMobs {
    /** Flag in the persistent data of a projectile launched by a mob. */
    public static final String MOB_PROJECTILE_TAG = "goatandtweaks:mob_projectile";
    /** Older flag for mob-thrown boomerangs, still recognized. */
    private static final String OLD_BOOMERANG_TAG = "goatandtweaks:mob_boomerang";
    /** Ticks since the throw, maintained by this class, not derived from the entity age. */
    private static final String TICKS_TAG = "goatandtweaks:ticks";
    /** Fuse length in ticks of a mob-thrown dynamite. */
    private static final String FUSE_TAG = "goatandtweaks:fuse";
    /** Set on a mob-thrown dynamite that hit water at least once. */
    private static final String EXTINGUISHED_TAG = "goatandtweaks:extinguished";
    /** Entities that throw the boomerang even though they're not hostile. */
    public static final TagKey<EntityType<?>> BOOMERANG_THROWERS = entityTag("boomerang_throwers");

    /** Entities that use guns and dynamite even though they're not hostile. */
    public static final TagKey<EntityType<?>> SHOOTERS = entityTag("weaponmod_shooters");
    /** Entities that never get the weapon AI. */
    public static final TagKey<EntityType<?>> BLACKLIST = entityTag("weaponmod_blacklist");

    public static final int WEAPONMOD_FUSE = 6000;

    /** Explosion power of a mob-thrown dynamite. */
    private static final float DYNAMITE_POWER = 2.0F;
    /** Ticks past its fuse an extinguished dynamite stays before it is removed. */
    private static final int EXTINGUISHED_EXTRA_TICKS = 5 * 20;

    private WeaponmodMobs() {}

    /**
     * Builds an entity-type tag key in the goatandtweaks namespace.
     */
    private static TagKey<EntityType<?>> entityTag(String path) {
        return TagKey.create(Registries.ENTITY_TYPE,
                ResourceLocation.fromNamespaceAndPath("goatandtweaks", path));
    }

    /**
     * Called by launch for every projectile it shoots. Setting the flag is what makes the impact,
     * damage, tick and reload handlers here treat the entity as a mob projectile.
     */
    public static void markMobProjectile(EntityProjectile<?> projectile) {
        // Mob projectiles can't be picked up
        projectile.setPickupStatus(EntityProjectile.PickupStatus.DISALLOWED);
        projectile.getPersistentData().putBoolean(MOB_PROJECTILE_TAG, true);
    }

    /**
     * The fuse is stored next to the mob flag, and tickDynamite later counts ticks against it.
     */
    public static void markMobDynamite(EntityDynamite dynamite, int fuse) {
        markMobProjectile(dynamite);
        dynamite.getPersistentData().putInt(FUSE_TAG, fuse);
    }

    public static boolean isMobProjectile(@Nullable Entity entity) {
        if (!(entity instanceof EntityProjectile)) {
            return false;
        }
        var tag = entity.getPersistentData();
        // Either flag counts, so entities carrying only the older boomerang flag still go through
        // every handler here.
        return tag.getBoolean(MOB_PROJECTILE_TAG) || tag.getBoolean(OLD_BOOMERANG_TAG);
    }

    /** The [xRot, yRot] pair, as shootFromRotation takes it, that points from an entity
     * at the given position. */
    public static float[] rotationTo(Entity from, double toX, double toY, double toZ) {
        double dx = toX - from.getX();
        double dy = toY - from.getY();
        double dz = toZ - from.getZ();
        double horizontal = Math.sqrt(dx * dx + dz * dz);

        // Yaw with 0 facing +Z. Example: a target straight along +Z gives dx 0, dz 1, atan2 90°,
        // so yRot is 0.
        float yRot = (float) (Mth.atan2(dz, dx) * Mth.RAD_TO_DEG) - 90F;
        // Pitch is negative when the target is above. Example: one block up at one block of
        // horizontal distance gives xRot -45.
        float xRot = (float) -(Mth.atan2(dy, horizontal) * Mth.RAD_TO_DEG);
        return new float[] { xRot, yRot };
    }

    /** Shoots the projectile, applies the weapon's enchantments to it, marks it as a mob
     * projectile and adds it to the level. */
    public static boolean launch(Mob mob, EntityProjectile<?> projectile, ItemStack weapon,
                                 float xRot, float yRot, float velocity,
                                 float inaccuracy) {
        // Aim and speed are set first, then the weapon's enchantments are applied, then the mob
        // flag, and only after that does the entity enter the level. The return value is whether
        // addFreshEntity accepted it.
        projectile.shootFromRotation(mob, xRot, yRot, 0F, velocity, inaccuracy);
        RangedComponent.applyProjectileEnchantments(projectile, weapon);
        markMobProjectile(projectile);
        return mob.level().addFreshEntity(projectile);
    }

    /**
     * Skeleton-style inaccuracy, which shrinks as the difficulty rises.
     */
    public static float skeletonSpread(Level level) {
        // Uses the difficulty id: Easy (1) gives 10, Normal (2) gives 6 and Hard (3) gives 2.
        return 14 - level.getDifficulty().getId() * 4;
    }

    /** Adds the goal unless the mob already has one of that type. */
    private static void addGoalOnce(Mob mob, Class<? extends Goal> clazz, int priority,
                                    Function<Mob, Goal> factory) {
        // Goals are matched by class, so a mob that joins a level again does not get a second copy
        // of a goal it already has.
        for (WrappedGoal existing : mob.goalSelector.getAvailableGoals()) {
            if (clazz.isInstance(existing.getGoal())) {
                return;
            }
        }
        mob.goalSelector.addGoal(priority, factory.apply(mob));
    }

    /** The priority of the gun goal: 3, or one number below (so ahead of) the mob's melee goal. */
    private static int gunGoalPriority(Mob mob) {
        int priority = 3;
        for (WrappedGoal goal : mob.goalSelector.getAvailableGoals()) {
            // Lower numbers run first. Example: a melee goal at 2 moves the gun goal to 1; a melee
            // goal at 4 leaves it at 3; a melee goal at 0 gives max(0, -1) = 0, the same priority.
            if (goal.getGoal() instanceof MeleeAttackGoal && goal.getPriority() <= priority) {
                priority = Math.max(0, goal.getPriority() - 1);
            }
        }
        return priority;
    }

    /**
     * Any projectile whose owner is not a Mob, including one with no owner, treats every victim as
     * unfriendly.
     */
    private static boolean isFriendly(@Nullable Entity owner, Entity victim) {
        if (owner instanceof Mob mob) {
            // The owner itself, anything sharing its vehicle and its allies are always spared.
            return victim == mob
                    || mob.isPassengerOfSameVehicle(victim)
                    || mob.isAlliedTo(victim)
                    // Monsters spare other monsters unless that one is their target
                    || mob instanceof Enemy && victim instanceof Enemy
                        && victim != mob.getTarget();
        }
        return false;
    }

    /** Adds the weapon AI to mobs as they join, and drops mob projectiles loaded from disk. */
    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        // Goals and projectile handling are server-only; client copies are ignored.
        if (event.getLevel().isClientSide()) {
            return;
        }
        Entity entity = event.getEntity();
        if (entity instanceof EntityProjectile) {
            // A mob projectile read back from saved data is refused, so fuses, ground counters and
            // flags never have to survive a reload.
            if (event.loadedFromDisk() && isMobProjectile(entity)) {
                // Mob projectiles are not kept across reloads
                event.setCanceled(true);
            }
            return;
        }
        if (!(entity instanceof Mob mob)) {
            return;
        }
        EntityType<?> type = mob.getType();
        if (type.is(BLACKLIST)) {
            return;
        }
        boolean hostile = mob instanceof Enemy;

        // Hostile mobs get the goals by default, and the tags extend them to chosen non-hostile
        // types; BLACKLIST was already checked above and wins over both.
        if ((hostile || type.is(BOOMERANG_THROWERS))
                && GoatConfig.get(GoatConfig.BOOMERANG_ENABLED)) {
            addGoalOnce(mob, WeaponmodBoomerangGoal.class, 3, WeaponmodBoomerangGoal::new);
        }
        if ((hostile || type.is(SHOOTERS)) && GoatConfig.get(GoatConfig.WEAPONS_ENABLED)) {
            addGoalOnce(mob, WeaponmodGunGoal.class, gunGoalPriority(mob), WeaponmodGunGoal::new);
            // Same priority as the gun goal
            addGoalOnce(mob, WeaponmodDynamiteGoal.class, gunGoalPriority(mob), WeaponmodDynamiteGoal::new);
        }
    }

    @SubscribeEvent
    public static void onEntityTick(EntityTickEvent.Post event) {
        // Extra server-side ticking for mob-thrown boomerangs and dynamite
        if (!(event.getEntity() instanceof EntityProjectile<?> projectile)
                || projectile.level().isClientSide() || projectile.isRemoved()
                || !isMobProjectile(projectile)) {
            return;
        }
        if (projectile instanceof EntityBoomerang boomerang) {
            WeaponmodMobBoomerang.tickThrown(boomerang);
        } else if (projectile instanceof EntityDynamite dynamite) {
            tickDynamite(dynamite);
        }
    }

    private static void tickDynamite(EntityDynamite dynamite) {
        var tag = dynamite.getPersistentData();
        // Counts its own ticks in persistent data and compares them with the stored fuse.
        int ticks = tag.getInt(TICKS_TAG) + 1;
        tag.putInt(TICKS_TAG, ticks);
        int fuse = tag.getInt(FUSE_TAG);

        if (dynamite.isInWater()) {
            // Once set, the extinguished flag is never cleared, so leaving the water does not
            // light the dynamite again.
            tag.putBoolean(EXTINGUISHED_TAG, true);
        }
        if (tag.getBoolean(EXTINGUISHED_TAG)) {
            // Example: with a fuse of 60, an extinguished dynamite is discarded on tick 161
            // without exploding.
            if (ticks > fuse + EXTINGUISHED_EXTRA_TICKS) {
                dynamite.discard();
            }
            return;
        }
        if (ticks >= fuse) {
            Level.ExplosionInteraction interaction = GoatConfig.get(GoatConfig.DYNAMITE_BREAKS_BLOCKS)
                    ? Level.ExplosionInteraction.MOB : Level.ExplosionInteraction.NONE;
            // The dynamite is passed as the explosion's source, which is how onExplosionDetonate
            // recognises it. The false argument means the explosion lights no fire.
            dynamite.level().explode(dynamite, null, null,
                    dynamite.getX(), dynamite.getY(), dynamite.getZ(),
                    DYNAMITE_POWER, false, interaction);
            dynamite.discard();
        }
    }

    /** A mob projectile passes through entities friendly to its owner. */
    @SubscribeEvent
    public static void onProjectileImpact(ProjectileImpactEvent event) {
        Projectile projectile = event.getProjectile();
        if (event.getRayTraceResult() instanceof EntityHitResult hit
                && isMobProjectile(projectile)
                && isFriendly(projectile.getOwner(), hit.getEntity())) {
            // Cancelling the impact lets the projectile keep flying past the friendly entity.
            event.setCanceled(true);
        }
    }

    /**
     * Removes entities friendly to the owner from the entities hit by a mob's dynamite.
     */
    @SubscribeEvent
    public static void onExplosionDetonate(ExplosionEvent.Detonate event) {
        if (!(event.getExplosion().getDirectSourceEntity() instanceof EntityDynamite dynamite)
                || !isMobProjectile(dynamite)) {
            return;
        }
        Entity owner = dynamite.getOwner();
        // Friendliness is judged against the dynamite's owner, so each victim gets the same rules
        // as a direct hit.
        event.getAffectedEntities().removeIf(victim -> isFriendly(owner, victim));
    }

    /** Scales the damage of mob projectiles, except boomerangs, by the configured multiplier. */
    @SubscribeEvent
    public static void onIncomingDamage(LivingIncomingDamageEvent event) {
        var source = event.getSource();
        // Boomerang hits are left at their normal damage.
        if (source.getDirectEntity() instanceof EntityBoomerang) {
            return;
        }
        if (isMobProjectile(source.getDirectEntity())) {
            // Example: a multiplier of 1.5 turns 8 incoming damage into 12.
            event.setAmount(event.getAmount()
                    * GoatConfig.get(GoatConfig.WEAPONS_DAMAGE_MULTIPLIER).floatValue());
        }
    }

    @Nullable
    public static LivingEntity liveTarget(Mob mob) {
        LivingEntity target = mob.getTarget();
        // A dead target counts as no target, which ends the gun goal through canUse.
        return target != null && target.isAlive() ? target : null;
    }
}
