/*
 * Hooks tier spawning into the server's events. It registers the data reload listener, rebuilds a
 * per-entity-type rule index when server tags load, and in each potential-spawns event replaces
 * the entries of ruled mobs with re-weighted copies or drops them. The index is derived from
 * TierSpawnRules.entries() and is rebuilt lazily whenever dirty is set, because tag entries can
 * only be expanded once tags are bound. Re-weighted copies are cached per original entry and tier
 * in WEIGHTED, which is cleared on every rebuild and on server stop. The tier comes from the
 * nearest player, and a failure to read it switches the feature off through broken.
 */
package net.veldevia.goatandtweaks.spawning;

import dev.shadowsoffire.apotheosis.tiers.WorldTier;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.util.random.Weight;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.biome.MobSpawnSettings.SpawnerData;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.AddReloadListenerEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.TagsUpdatedEvent;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.veldevia.goatandtweaks.GoatAndTweaks;
import net.veldevia.goatandtweaks.config.GoatConfig;

/**
 * Re-weights the natural spawns of the mobs named by the tier spawn datapack files, by the Apotheosis
 * world tier of the nearest player within {@link GoatConfig#TIER_SPAWNS_RADIUS} of the spawn position.
 *
 * <p>The spawn list is only rewritten when it holds a mob that has a rule.</p>
 */
public final class TierSpawns {
    /** Rules by mob type, rebuilt from the data files. */
    private static volatile Map<EntityType<?>, TierSpawnRules.Rule[]> byType = Map.of();

    /** Set when the rules by mob type must be rebuilt before their next use. */
    private static volatile boolean dirty = true;

    /** Set when the Apotheosis world tier can't be read; spawns stay untouched until restart. */
    private static volatile boolean broken;

    private TierSpawns() {}

    // Listeners

    @SubscribeEvent
    public static void onAddReloadListeners(AddReloadListenerEvent event) {
        // A new listener on each reload, which refills TierSpawnRules.entries().
        event.addListener(new TierSpawnRules());
    }

    @SubscribeEvent
    public static void onTagsUpdated(TagsUpdatedEvent event) {
        // Only a server data load triggers a rebuild here, with verbose logging, so unknown mobs,
        // unknown tags and overlaps are reported once per reload. Other causes are ignored.
        if (event.getUpdateCause() == TagsUpdatedEvent.UpdateCause.SERVER_DATA_LOAD) rebuild(true);
    }

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        TierSpawnsDump.register(event.getDispatcher());
    }

    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        // Resets the rules, the index and the cache, so the next server start begins empty and
        // rebuilds on first use. broken is left as it is.
        TierSpawnRules.clear();
        byType = Map.of();
        WEIGHTED.clear();
        dirty = true;
    }

    /**
     * LOW priority lets handlers at default priority change the list first, so this one sees their
     * entries.
     */
    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onPotentialSpawns(LevelEvent.PotentialSpawns event) {
        // Client levels are skipped, and so is everything after a failed tier read.
        if (broken || !(event.getLevel() instanceof ServerLevel level)) return;
        Map<EntityType<?>, TierSpawnRules.Rule[]> rules = rules();
        if (rules.isEmpty()) return;

        // Leave the list untouched unless one of its mobs has a rule.
        List<SpawnerData> pool = event.getSpawnerDataList();
        boolean any = false;
        // Stops at the first mob that has a rule. This cheap scan comes before the config lookup.
        for (int i = 0, n = pool.size(); i < n && !any; i++) any = rules.containsKey(pool.get(i).type);
        if (!any || !GoatConfig.get(GoatConfig.TIER_SPAWNS_ENABLED)) return;

        ResourceLocation dimension = level.dimension().location();
        // Looked up once, and only when a mob with a rule for this dimension is in the list.
        int tier = -2;
        // Iterates over a snapshot because removeSpawnerData and addSpawnerData change the list.
        // Walking the live list could also reach the added copies, which have the same type, and
        // weight them a second time.
        for (SpawnerData data : pool.toArray(new SpawnerData[0])) {
            TierSpawnRules.Rule rule = ruleIn(rules.get(data.type), dimension);
            if (rule == null) continue;
            if (tier == -2) tier = tierAt(level, event.getPos());
            // The lookup happens before the first change to the list, so returning here leaves the
            // list untouched.
            if (tier < 0) return;

            double multiplier = rule.multiplier(tier);
            // Multiplier 1 keeps the original entry. With weight 100, a multiplier of 0.5 replaces
            // the entry with a weight-50 copy, and 0 only removes it.
            if (multiplier != 1) {
                event.removeSpawnerData(data);
                if (multiplier > 0) event.addSpawnerData(weighted(data, tier, multiplier));
            }
        }
    }

    // Internals

    /**
     * The world tier ordinal of the nearest non-spectator player within the configured radius of a
     * position. 0 when nobody is near, -1 when Apotheosis can't be read.
     */
    static int tierAt(ServerLevel level, BlockPos pos) {
        // Squared distances are compared, so the radius is squared once and no square root is
        // needed.
        double range = GoatConfig.get(GoatConfig.TIER_SPAWNS_RADIUS);
        double best = range * range;
        ServerPlayer chosen = null;
        for (ServerPlayer player : level.players()) {
            if (player.isSpectator()) continue; // A spectator does not drive a spawn.
            // Measured to the horizontal center of the block and to its bottom face.
            double distance = player.distanceToSqr(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
            // With <= a player exactly at the radius still counts, and on a tie the later player
            // in the list wins.
            if (distance <= best) {
                best = distance;
                chosen = player;
            }
        }
        if (chosen == null) return 0; // lowest tier when nobody is near
        try {
            // LinkageError is caught as well, so an Apotheosis class that can't be linked ends up
            // here too.
            return WorldTier.getTier(chosen).ordinal();
        } catch (RuntimeException | LinkageError e) {
            // One failure turns off all later spawn handling, since onPotentialSpawns checks
            // broken first.
            broken = true;
            GoatAndTweaks.LOGGER.error("[tier_spawns] Can't read the Apotheosis world tier, tier spawns are off until restart", e);
            return -1;
        }
    }

    /** Re-weighted copies per original entry and tier, so each spawn cycle gets the same objects. */
    private static final Map<SpawnerData, SpawnerData[]> WEIGHTED = new ConcurrentHashMap<>();

    /** A copy of the entry with its weight multiplied. */
    private static SpawnerData weighted(SpawnerData data, int tier, double multiplier) {
        // One array per original entry, with a slot per tier ordinal, filled on demand.
        SpawnerData[] variants = WEIGHTED.computeIfAbsent(data, d -> new SpawnerData[TierSpawnRules.TIERS.length]);
        // Never below 1; a multiplier of 0 removes the entry instead.
        int weight = Math.max(1, (int) Math.round(data.getWeight().asInt() * multiplier));
        SpawnerData variant = variants[tier];
        // A biome's entries are shared by every dimension that uses it, and another dimension's
        // rule can give the same entry and tier another weight, so the copy is made again then.
        if (variant == null || variant.getWeight().asInt() != weight) {
            // The copy keeps the type and the group size bounds, and only the weight changes.
            variant = new SpawnerData(data.type, Weight.of(weight), data.minCount, data.maxCount);
            variants[tier] = variant;
        }
        return variant;
    }

    /** The last rule, in file order, that applies in the dimension, or null. */
    static TierSpawnRules.Rule ruleIn(TierSpawnRules.Rule[] rules, ResourceLocation dimension) {
        // null when the mob has no rules at all.
        if (rules == null) return null;
        // Scans from the end, so a later file in sorted order overrides earlier ones. With a:x for
        // all dimensions and b:y for a:n only, b:y applies in a:n and a:x everywhere else.
        for (int i = rules.length - 1; i >= 0; i--) {
            if (rules[i].appliesIn(dimension)) return rules[i];
        }
        return null;
    }

    static void markDirty() {
        dirty = true;
    }

    static Map<EntityType<?>, TierSpawnRules.Rule[]> rules() {
        // Lazy rebuild on the first use after a reload or a stop, without logging.
        if (dirty) rebuild(false);
        return byType;
    }

    /**
     * synchronized so two rebuilds never run at once. Each builds its own maps and publishes them
     * only at the end.
     */
    private static synchronized void rebuild(boolean verbose) {
        // Identity keys, since entity types are single registry objects.
        Map<EntityType<?>, List<TierSpawnRules.Rule>> built = new IdentityHashMap<>();
        for (TierSpawnRules.Entry entry : TierSpawnRules.entries()) {
            ResourceLocation file = entry.rule().file();
            for (ResourceLocation id : entry.ids()) {
                Optional<EntityType<?>> type = BuiltInRegistries.ENTITY_TYPE.getOptional(id);
                if (type.isPresent()) put(built, type.get(), entry.rule(), verbose);
                else if (verbose) GoatAndTweaks.LOGGER.warn("[tier_spawns] {}: unknown mob {}", file, id);
            }
            for (TagKey<EntityType<?>> tag : entry.tags()) {
                // Needs bound tags, which is why the logged rebuild waits for the tag update
                // event.
                Optional<HolderSet.Named<EntityType<?>>> holders = BuiltInRegistries.ENTITY_TYPE.getTag(tag);
                if (holders.isEmpty()) {
                    if (verbose) GoatAndTweaks.LOGGER.warn("[tier_spawns] {}: unknown tag #{}", file, tag.location());
                    continue;
                }
                // Every mob in the tag gets this entry's rule.
                for (Holder<EntityType<?>> holder : holders.get()) put(built, holder.value(), entry.rule(), verbose);
            }
        }

        Map<EntityType<?>, TierSpawnRules.Rule[]> result = new IdentityHashMap<>();
        built.forEach((type, rules) -> result.put(type, rules.toArray(new TierSpawnRules.Rule[0])));
        // The cached copies hold weights from the old multipliers, so they must not outlive the
        // old rules.
        WEIGHTED.clear();
        // byType is set before dirty is cleared, so a reader that sees dirty as false also sees
        // the new map.
        byType = result;
        dirty = false;
        if (verbose) GoatAndTweaks.LOGGER.info("[tier_spawns] {} mob(s) with a world tier rule", built.size());
    }

    /** Adds a rule to a mob once, warning about rules already there that overlap it. */
    private static void put(Map<EntityType<?>, List<TierSpawnRules.Rule>> built, EntityType<?> type,
                            TierSpawnRules.Rule added, boolean verbose) {
        // Each list keeps file order, which ruleIn relies on.
        List<TierSpawnRules.Rule> rules = built.computeIfAbsent(type, t -> new ArrayList<>());
        // Record equality compares the multiplier array by reference, so this matches only the
        // same Rule object, such as a file naming a mob both by id and through a tag. The repeat
        // is dropped.
        if (rules.contains(added)) return;

        if (verbose) {
            for (TierSpawnRules.Rule present : rules) {
                // Warns whenever the dimensions overlap, whatever the tier ranges, and names the
                // newer file as the winner, matching ruleIn.
                if (present.overlaps(added)) {
                    GoatAndTweaks.LOGGER.warn("[tier_spawns] {} is in {} and {} for the same dimension: {} wins there",
                            EntityType.getKey(type), present.file(), added.file(), added.file());
                }
            }
        }
        // Appended at the end, so the latest file in order comes last.
        rules.add(added);
    }
}
