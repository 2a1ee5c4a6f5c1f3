/*
 * Tracks passive mobs that carry the invader flag in their persistent data and later discards the
 * ones no player is near. The join handler filters mobs into an identity-based set, and the leave
 * handler drops them from it. A tick countdown runs a sweep at the configured interval, discarding
 * tracked mobs that are old enough, not kept by a player, and farther than the configured distance
 * from their nearest player. Server stop clears the set and resets the countdown. The enable
 * switch is read only at join, so mobs already tracked stay in the sweep after it is turned off.
 */
package net.veldevia.goatandtweaks.compat.apotheosis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.animal.AbstractGolem;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.EntityLeaveLevelEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.veldevia.goatandtweaks.config.GoatConfig;

/**
 * Despawns passive Apotheosis invader mobs (those carrying the
 * {@code apoth.boss} persistent-data flag) once they have lived a configurable
 * time and every player is farther away than a configurable distance.
 *
 * Hostile mobs ({@code Enemy}) and golems are never tracked, and mobs a player
 * has kept (persistent, leashed, riding or ridden, or owned) are never removed.
 */
@EventBusSubscriber(modid = "goatandtweaks")
public final class PassiveInvaderDespawn {
    /** Persistent-data flag marking an invader mob. */
    private static final String INVADER_FLAG = "apoth.boss";
    /** Invader mobs that passed the join filter and await their despawn check. */
    private static final Set<Mob> TRACKED = Collections.newSetFromMap(new IdentityHashMap<>());
    /**
     * Ticks left before the next sweep. It starts at 0, so the first tick with a tracked mob
     * decrements it to -1 and runs a sweep at once.
     */
    private static int ticksUntilCheck = 0;

    private PassiveInvaderDespawn() {
    }

    /**
     * LOWEST priority runs this after other handlers, so the cancel check sees whether any of them
     * blocked the join.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        if (event.isCanceled() || !(event.getLevel() instanceof ServerLevel)) return;
        if (!(event.getEntity() instanceof Mob mob)) return;
        // Hostile mobs and golems are left alone.
        if (mob instanceof Enemy || mob instanceof AbstractGolem) return;
        // getBoolean returns false when the key is absent, so only mobs with the flag explicitly
        // set are tracked.
        if (!mob.getPersistentData().getBoolean(INVADER_FLAG)) return;
        if (!GoatConfig.get(GoatConfig.INVADER_DESPAWN_ENABLED)) return;
        // Adding a mob that is already present does nothing, so a repeated join event does not
        // duplicate it.
        TRACKED.add(mob);
    }

    @SubscribeEvent
    public static void onEntityLeave(EntityLeaveLevelEvent event) {
        if (event.getEntity() instanceof Mob mob) {
            // This fires for every mob leaving, and removing one that was never tracked does
            // nothing.
            TRACKED.remove(mob);
        }
    }

    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        // Static fields outlive a server started again in the same JVM, so the mob references and
        // the countdown are reset here.
        TRACKED.clear();
        ticksUntilCheck = 0;
    }

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        // An empty set returns before the decrement, so the countdown pauses. For example, a
        // 30-second check gives 600 ticks between sweeps.
        if (TRACKED.isEmpty() || --ticksUntilCheck > 0) return;
        ticksUntilCheck = GoatConfig.get(GoatConfig.INVADER_DESPAWN_CHECK_SECONDS) * 20;

        // For example, 10 minutes gives 10 × 60 × 20 = 12000 ticks, which is compared against
        // mob.tickCount.
        int minAliveTicks = GoatConfig.get(GoatConfig.INVADER_DESPAWN_MIN_MINUTES) * 60 * 20;
        double distance = GoatConfig.get(GoatConfig.INVADER_DESPAWN_DISTANCE);
        // Comparing squared distances avoids a square root. For example, a distance of 64 becomes
        // 4096.
        double distanceSqr = distance * distance;
        // Copy the elements: despawning fires EntityLeaveLevelEvent, which
        // mutates TRACKED while we iterate.
        for (Mob mob : new ArrayList<>(TRACKED)) {
            // Drops removed mobs that are still in the set, so they are not checked again.
            if (mob.isRemoved()) {
                TRACKED.remove(mob);
                continue;
            }
            if (mob.tickCount < minAliveTicks) continue;
            // Only mobs no player has kept are cleaned up.
            if (isKeptByPlayer(mob)) continue;
            // A distance of -1 means no limit. A null result leaves the mob alone, so mobs in a
            // level with no players are never discarded.
            Player nearest = mob.level().getNearestPlayer(mob, -1.0D);
            if (nearest == null) continue;
            // A player exactly at the configured distance still keeps the mob.
            if (nearest.distanceToSqr(mob) <= distanceSqr) continue;

            // Removing the mob first keeps the set correct even though discard's leave event would
            // also remove it.
            TRACKED.remove(mob);
            mob.discard();
        }
    }

    /**
     * Returns true if any sign of player involvement is present: required persistence, a leash,
     * riding or being ridden, or an owner.
     */
    private static boolean isKeptByPlayer(Mob mob) {
        return mob.isPersistenceRequired()
                || mob.isLeashed()
                || mob.isPassenger()
                || mob.isVehicle()
                // A stored owner UUID means the mob belongs to someone.
                || mob instanceof OwnableEntity owned && owned.getOwnerUUID() != null;
    }
}
