/*
 * Adds behaviour to boomerangs thrown by mobs, run each tick from WeaponmodMobs.onEntityTick for
 * boomerangs flagged as mob projectiles. It removes a boomerang when its owner is gone, when it
 * has flown too long, when it has been stuck in a block past a short grace period, or when it
 * reaches its thrower after a minimum flight time. The only state is a ground-tick counter kept in
 * the boomerang's persistent data.
 */
package net.veldevia.goatandtweaks.compat.weaponMod;

import ckathode.weaponmod.entity.projectile.EntityBoomerang;
import ckathode.weaponmod.item.IItemWeapon;
import ckathode.weaponmod.item.MeleeCompBoomerang;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Handling of boomerangs thrown by mobs.
 */
public final class WeaponmodMobBoomerang {
    /** Ticks of flight after which a boomerang is dismissed. */
    private static final int MAX_FLIGHT_TICKS = 200;
    /**
     * Ticks a boomerang may sit stuck in a block before it is discarded.
     */
    private static final int MAX_GROUND_TICKS = 20;
    /**
     * A fresh boomerang starts right by its thrower, inside the enlarged catch box, so no catch is
     * checked during its first ticks.
     */
    private static final int MIN_CATCH_TICKS = 10;
    /** Fat hitbox so a catch is forgiving. */
    private static final double CATCH_MARGIN = 0.5;
    /**
     * Key in the boomerang's persistent data holding how many ticks it has spent stuck.
     */
    private static final String GROUND_TICKS_TAG = "goatandtweaks:ground_ticks";

    private WeaponmodMobBoomerang() {}

    /**
     * A stack counts as a boomerang by its melee component, whatever the item is.
     */
    public static boolean isBoomerang(ItemStack stack) {
        return !stack.isEmpty()
                && stack.getItem() instanceof IItemWeapon weapon
                && weapon.getMeleeComponent() instanceof MeleeCompBoomerang;
    }

    /** Runs while a mob-thrown boomerang is in the air: dismisses it when its owner is
     * gone or it has flown too long, when it stays stuck in a block, or when it reaches its owner. */
    static void tickThrown(EntityBoomerang boomerang) {
        Entity owner = boomerang.getOwner();
        // Discarded as soon as the owner is not a living Mob in the same level, or the flight has
        // passed MAX_FLIGHT_TICKS.
        if (!(owner instanceof Mob mob) || !mob.isAlive() || mob.level() != boomerang.level()
                || boomerang.tickCount > MAX_FLIGHT_TICKS) {
            boomerang.discard();
            return;
        }
        if (boomerang.beenInGround) {
            // Stuck in a block: give it a second to get free, then despawn it
            CompoundTag tag = boomerang.getPersistentData();
            // getInt returns 0 for a missing key, so the first stuck tick stores 1; the 21st stuck
            // tick discards the boomerang.
            int ticks = tag.getInt(GROUND_TICKS_TAG) + 1;
            if (ticks > MAX_GROUND_TICKS) {
                boomerang.discard();
            } else {
                tag.putInt(GROUND_TICKS_TAG, ticks);
            }
            return;
        }
        if (boomerang.tickCount <= MIN_CATCH_TICKS) {
            return;
        }
        // The owner catches it on contact, including when it passed through the box this tick
        AABB box = mob.getBoundingBox().inflate(CATCH_MARGIN);
        // xo, yo and zo hold the previous tick's position, so the segment from there to the
        // current position covers a fast boomerang that crossed the box between ticks.
        Vec3 from = new Vec3(boomerang.xo, boomerang.yo, boomerang.zo);
        Vec3 to = boomerang.position();
        if (box.contains(to) || box.clip(from, to).isPresent()) {
            boomerang.discard();
        }
    }
}
