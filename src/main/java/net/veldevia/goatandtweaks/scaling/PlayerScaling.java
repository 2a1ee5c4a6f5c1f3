/*
 * Raises the max health and attack damage of mobs by an amount that grows with the number of
 * players nearby. Non-boss enemies are handled once, when they first join a server level. Bosses
 * are also rechecked every 20 server ticks, so players who arrive later still raise them. Both
 * paths go through scale, which counts players, computes the factor and calls raise. raise keeps
 * at most one modifier per attribute and replaces it only with a larger one.
 */
package net.veldevia.goatandtweaks.scaling;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Enemy;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.veldevia.goatandtweaks.GoatAndTweaks;
import net.veldevia.goatandtweaks.config.GoatConfig;

/**
 * Scales hostile mobs that spawn near two or more players, and bosses near players, with
 * separate bonuses for bosses.
 *
 * The factor is {@code (cbrt(n) - 1) / (cbrt(2) - 1)}. Attributes are only ever raised, never
 * lowered, through a named {@link AttributeModifier}, so repeated scaling cannot stack.
 */
@EventBusSubscriber(modid = "goatandtweaks")
public final class PlayerScaling {

    /**
     * One id per attribute, so a later, larger bonus replaces the earlier one instead of adding to
     * it.
     */
    private static final ResourceLocation MODIFIER_ID = ResourceLocation.fromNamespaceAndPath("goatandtweaks", "player_scaling");

    private static final TagKey<EntityType<?>> BLACKLIST =
            TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.fromNamespaceAndPath("goatandtweaks", "player_scaling_blacklist"));

    /**
     * Denominator that makes the factor exactly 1 at two players.
     */
    private static final double CBRT_2_MINUS_1 = Math.cbrt(2.0) - 1.0;
    private static final int BOSS_CHECK_INTERVAL = 20;

    /**
     * Counts down once per server tick; boss checks run when it reaches zero.
     */
    private static int bossCheckTimer = BOSS_CHECK_INTERVAL;
    private static Set<EntityType<?>> bossTypes;
    private static List<TagKey<EntityType<?>>> bossTags;

    private PlayerScaling() {
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        // Mobs loaded from disk are skipped, so this path handles a mob only when it first joins.
        if (event.loadedFromDisk() || !(event.getLevel() instanceof ServerLevel level) || !(event.getEntity() instanceof Mob mob)) {
            return;
        }
        if (!GoatConfig.get(GoatConfig.SCALING_ENABLED) || mob.getType().is(BLACKLIST)) {
            return;
        }
        if (isBoss(mob)) {
            if (GoatConfig.get(GoatConfig.BOSSES_ENABLED)) {
                scale(mob, level, true);
            }
        } else if (mob instanceof Enemy && !(mob instanceof OwnableEntity owned && owned.getOwnerUUID() != null)) {
            scale(mob, level, false);
        }
    }

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        if (--bossCheckTimer > 0) {
            return;
        }
        bossCheckTimer = BOSS_CHECK_INTERVAL;
        // Boss scaling needs at least two players online.
        if (event.getServer().getPlayerCount() < 2
                || !GoatConfig.get(GoatConfig.SCALING_ENABLED)
                || !GoatConfig.get(GoatConfig.BOSSES_ENABLED)) {
            return;
        }
        int radius = GoatConfig.get(GoatConfig.SCALING_RADIUS);
        for (ServerLevel level : event.getServer().getAllLevels()) {
            if (level.players().isEmpty()) {
                continue;
            }
            // Identity-based set, so a boss within range of several players is scaled only once
            // per pass.
            Set<Mob> bosses = Collections.newSetFromMap(new IdentityHashMap<>());
            for (ServerPlayer player : level.players()) {
                if (player.isSpectator()) {
                    continue;
                }
                // The inflated box is a cube around each player; scale then counts players by true
                // distance.
                bosses.addAll(level.getEntitiesOfClass(Mob.class, player.getBoundingBox().inflate(radius),
                        mob -> mob.isAlive() && isBoss(mob) && !mob.getType().is(BLACKLIST)));
            }
            for (Mob boss : bosses) {
                scale(boss, level, true);
            }
        }
    }

    private static boolean isBoss(Mob mob) {
        // Parsed lazily on the first call; a non-null bossTypes serves as the loaded flag.
        if (bossTypes == null) {
            loadBossList();
        }
        EntityType<?> type = mob.getType();
        if (bossTypes.contains(type)) {
            return true;
        }
        for (TagKey<EntityType<?>> tag : bossTags) {
            if (type.is(tag)) {
                return true;
            }
        }
        return false;
    }

    private static void loadBossList() {
        Set<EntityType<?>> types = Collections.newSetFromMap(new IdentityHashMap<>());
        List<TagKey<EntityType<?>>> tags = new ArrayList<>();
        for (String entry : GoatConfig.get(GoatConfig.BOSS_MOBS)) {
            String text = entry.trim();
            boolean isTag = text.startsWith("#");
            // A leading # marks an entity-type tag; the rest must parse as a resource location.
            ResourceLocation id = ResourceLocation.tryParse(isTag ? text.substring(1) : text);
            if (id == null) {
                GoatAndTweaks.LOGGER.warn("playerScaling.bosses.mobs: invalid id '{}'", entry);
                continue;
            }
            if (isTag) {
                tags.add(TagKey.create(Registries.ENTITY_TYPE, id));
            } else {
                // Unknown mobs are logged and skipped.
                EntityType.byString(id.toString())
                        .ifPresentOrElse(types::add,
                                () -> GoatAndTweaks.LOGGER.warn("playerScaling.bosses.mobs: unknown mob '{}'", entry));
            }
        }
        // bossTags is assigned before bossTypes because isBoss treats a non-null bossTypes as
        // meaning both are ready.
        bossTags = tags;
        bossTypes = types;
    }

    private static void scale(Mob mob, ServerLevel level, boolean boss) {
        // The count is capped by the configured maximum; below two players there is no bonus,
        // since the factor would be 0 at one player.
        int players = Math.min(countNearbyPlayers(mob, level), GoatConfig.get(GoatConfig.SCALING_MAX_PLAYERS));
        if (players < 2) {
            return;
        }
        // The predicate accepts every structure, so this only asks whether any structure piece
        // covers the mob's block.
        if (GoatConfig.get(GoatConfig.SCALING_ONLY_IN_STRUCTURES) && !level.structureManager().getStructureWithPieceAt(mob.blockPosition(), s -> true).isValid()) {
            return;
        }
        // Worked values: 2 players give 1.0, 3 give about 1.70, 4 about 2.26 and 8 about 3.85.
        double factor = (Math.cbrt(players) - 1.0) / CBRT_2_MINUS_1;
        double healthBonus = GoatConfig.get(boss ? GoatConfig.BOSS_HEALTH_BONUS : GoatConfig.SCALING_HEALTH_BONUS);
        double damageBonus = GoatConfig.get(boss ? GoatConfig.BOSS_DAMAGE_BONUS : GoatConfig.SCALING_DAMAGE_BONUS);

        float oldHealth = mob.getHealth();
        float oldMaxHealth = mob.getMaxHealth();
        // With ADD_MULTIPLIED_BASE the amount is a fraction of the base value: a health bonus of
        // 0.5 at 3 players adds about 85% of base max health.
        raise(mob.getAttribute(Attributes.MAX_HEALTH), healthBonus * factor);
        raise(mob.getAttribute(Attributes.ATTACK_DAMAGE), damageBonus * factor);
        float newMaxHealth = mob.getMaxHealth();
        if (newMaxHealth != oldMaxHealth && oldMaxHealth > 0) {
            // Keeps the same health fraction, so 15 of 20 becomes 22.5 when max health rises to
            // 30; the zero check avoids dividing by zero.
            mob.setHealth(oldHealth * newMaxHealth / oldMaxHealth);
        }
    }

    private static int countNearbyPlayers(Mob mob, ServerLevel level) {
        double radius = GoatConfig.get(GoatConfig.SCALING_RADIUS);
        // Squared distances avoid a square root; a player exactly at the radius still counts.
        double maxDistanceSqr = radius * radius;
        int count = 0;
        for (ServerPlayer player : level.players()) {
            if (!player.isSpectator() && player.isAlive() && player.distanceToSqr(mob) <= maxDistanceSqr) {
                count++;
            }
        }
        return count;
    }

    // Only ever raises; an existing modifier already within 1e-6 of the amount is kept as is.
    private static void raise(AttributeInstance attribute, double amount) {
        // A mob without the attribute gives null and is skipped, as is a bonus of zero or less.
        if (attribute == null || amount <= 0) {
            return;
        }
        AttributeModifier current = attribute.getModifier(MODIFIER_ID);
        if (current != null && current.amount() >= amount - 1.0e-6) {
            return;
        }
        // A smaller modifier with this id is replaced; for example, an existing 0.85 stays for a
        // new 0.85 but is replaced by 1.13.
        attribute.addOrReplacePermanentModifier(new AttributeModifier(MODIFIER_ID, amount, AttributeModifier.Operation.ADD_MULTIPLIED_BASE));
    }
}
