/*
 * Registers an operator command that runs dump. dump walks every biome's spawn list for each mob
 * category, then every structure's spawn overrides, and folds each spawner entry into one Stats
 * per category and entity type. It then builds text in order: a header, a section listing the
 * rules from TierSpawns.rules(), and one table per category grouped by namespace. The text is
 * written to a single file under the game directory. The command returns the number of
 * category-and-mob pairs found, or 0 if the write fails.
 */
package net.veldevia.goatandtweaks.spawning;

import com.mojang.brigadier.CommandDispatcher;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSpawnOverride;
import net.neoforged.fml.loading.FMLPaths;
import net.veldevia.goatandtweaks.GoatAndTweaks;

// Diagnostic "goatandtweaks tierspawns dump": writes to logs/goatandtweaks_tier_spawns.txt the natural
// spawn lists, built from the biome registry and from the structure spawn overrides, with the mobs that
// have a tier_spawns rule marked.
public final class TierSpawnsDump {
    static final String FILE = "logs/goatandtweaks_tier_spawns.txt";

    /**
     * Per-mob, per-category totals built up over every biome and structure entry. minGroup starts
     * at Integer.MAX_VALUE so the first add replaces it, and stats() is always followed by add, so
     * that start value never reaches the output.
     */
    private static final class Stats {
        /**
         * Counts spawner entries rather than distinct biomes, so a biome that lists the same mob
         * twice in one category adds 2.
         */
        int biomes;
        int structures;
        int maxWeight;
        int minGroup = Integer.MAX_VALUE;
        int maxGroup;

        /**
         * The group range can mix entries. Weight 10 group 2-4 plus weight 5 group 1-3 gives
         * maxWeight 10 and group 1-4.
         */
        void add(MobSpawnSettings.SpawnerData sd) {
            maxWeight = Math.max(maxWeight, sd.getWeight().asInt());
            minGroup = Math.min(minGroup, sd.minCount);
            maxGroup = Math.max(maxGroup, sd.maxCount);
        }
    }

    private TierSpawnsDump() {}

    /**
     * The permission check sits on the root literal, so the whole goatandtweaks subtree needs
     * level 2.
     */
    static void register(final CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("goatandtweaks")
                .requires(s -> s.hasPermission(2))
                .then(Commands.literal("tierspawns")
                        .then(Commands.literal("dump")
                                .executes(ctx -> dump(ctx.getSource())))));
    }

    private static int dump(final CommandSourceStack source) {
        final RegistryAccess access = source.getServer().registryAccess();

        // EnumMap iterates in MobCategory declaration order, which fixes the order of the
        // sections. A category with no entries never gets a map, so it gets no section.
        final Map<MobCategory, Map<EntityType<?>, Stats>> spawns = new EnumMap<>(MobCategory.class);

        for (Biome biome : access.registryOrThrow(Registries.BIOME)) {
            for (final MobCategory category : MobCategory.values()) {
                for (MobSpawnSettings.SpawnerData sd : biome.getMobSettings().getMobs(category).unwrap()) {
                    final Stats stats = stats(spawns, category, sd);

                    stats.biomes++;
                    stats.add(sd);
                }
            }
        }

        // Structure overrides feed the same Stats objects as biomes. A mob found in both gets a
        // single row showing both counts.
        for (Structure structure : access.registryOrThrow(Registries.STRUCTURE)) {
            for (Map.Entry<MobCategory, StructureSpawnOverride> override : structure.spawnOverrides().entrySet()) {
                for (MobSpawnSettings.SpawnerData sd : override.getValue().spawns().unwrap()) {
                    final Stats stats = stats(spawns, override.getKey(), sd);

                    stats.structures++;
                    stats.add(sd);
                }
            }
        }

        final Map<EntityType<?>, TierSpawnRules.Rule[]> rules = TierSpawns.rules();
        final List<String> lines = new ArrayList<>();

        // The timestamp uses the server's local clock.
        lines.add("Goat And Tweaks - natural spawn lists, "
                + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        lines.add("Mobs in these lists (biomes and structures, after the biome modifiers) spawn through the natural");
        lines.add("spawner, so tier_spawns rules work on them. A mob that is not here spawns in its own way: rules don't change it.");
        lines.add("");
        rulesSection(lines, rules, spawns);

        int totalMobs = 0;

        // totalMobs adds each category's size, so a type that appears in two categories is counted
        // twice.
        for (Map.Entry<MobCategory, Map<EntityType<?>, Stats>> category : spawns.entrySet()) {
            final Map<EntityType<?>, Stats> mobs = category.getValue();

            totalMobs += mobs.size();

            // The padding width is the longest id within this category only. Ids of 17 and 22
            // characters give the format "%-22s", so columns line up per section.
            int width = 0;

            for (final EntityType<?> type : mobs.keySet()) {
                width = Math.max(width, EntityType.getKey(type).toString().length());
            }

            // TreeMaps keyed by namespace and then by full id give alphabetical output, whatever
            // order the IdentityHashMap iterates in.
            final Map<String, Map<String, String>> byMod = new TreeMap<>();

            for (final Map.Entry<EntityType<?>, Stats> mob : mobs.entrySet()) {
                final ResourceLocation id = EntityType.getKey(mob.getKey());
                final Stats stats = mob.getValue();
                // A null result means the mob has no rule, so its row gets no TIER suffix.
                final TierSpawnRules.Rule[] mobRules = rules.get(mob.getKey());
                final String line = String.format(Locale.ROOT,
                        "  %-" + width + "s  biomes %3d  structures %2d  weight %3d  group %d-%d%s",
                        id, stats.biomes, stats.structures, stats.maxWeight, stats.minGroup, stats.maxGroup,
                        mobRules == null ? "" : "  TIER " + describe(mobRules));

                byMod.computeIfAbsent(id.getNamespace(), ns -> new TreeMap<>()).put(id.toString(), line);
            }

            lines.add("");
            lines.add("== " + category.getKey().getName() + " (" + mobs.size() + " mobs) ==");

            for (final Map.Entry<String, Map<String, String>> mod : byMod.entrySet()) {
                lines.add(mod.getKey());
                lines.addAll(mod.getValue().values());
            }
        }

        // FILE is relative, so it is resolved against the game directory. createDirectories makes
        // the logs folder if it is missing.
        final Path path = FMLPaths.GAMEDIR.get().resolve(FILE);

        try {
            Files.createDirectories(path.getParent());
            Files.write(path, lines, StandardCharsets.UTF_8);
        } catch (IOException e) {
            GoatAndTweaks.LOGGER.error("[tier_spawns] Can't write {}", path, e);

            source.sendFailure(Component.literal("Can't write " + FILE + ": " + e.getMessage()));

            // The command returns 0 on a failed write, and no success message is sent.
            return 0;
        }

        // The lambda below needs an effectively final copy of the running total.
        final int mobs = totalMobs;

        // rules.size() counts every mob that has a rule, including mobs that are in no spawn list.
        source.sendSuccess(() -> Component.literal("Tier spawns: " + mobs
                + " mobs in the natural spawn lists, " + rules.size()
                + " with a tier rule. Written to " + FILE), false);

        GoatAndTweaks.LOGGER.info("[tier_spawns] Natural spawn lists written to {}", path);

        return totalMobs;
    }

    // the rules line: a mob can carry several rules, joined with " | "
    private static String describe(final TierSpawnRules.Rule[] rules) {
        // The separator is added only before the second and later rules, so a single rule prints
        // bare.
        final StringBuilder sb = new StringBuilder();

        for (final TierSpawnRules.Rule rule : rules) {
            sb.append(sb.isEmpty() ? "" : " | ").append(rule.describe());
        }

        return sb.toString();
    }

    // for each rules file, the mobs it covers, marking those that are in no natural spawn list
    private static void rulesSection(final List<String> lines, final Map<EntityType<?>, TierSpawnRules.Rule[]> rules,
                                     final Map<MobCategory, Map<EntityType<?>, Stats>> spawns) {
        lines.add("Tier spawn rules (data/<namespace>/goatandtweaks/tier_spawns/*.json):");

        if (rules.isEmpty()) {
            lines.add("  none");
            return;
        }

        final Map<ResourceLocation, TreeMap<String, String>> byFile = new TreeMap<>();
        final Map<ResourceLocation, TierSpawnRules.Rule> fileRules = new TreeMap<>();

        for (final Map.Entry<EntityType<?>, TierSpawnRules.Rule[]> entry : rules.entrySet()) {
            // The mob counts as listed if any category holds it.
            boolean listed = false;

            for (final Map<EntityType<?>, Stats> mobs : spawns.values()) {
                listed |= mobs.containsKey(entry.getKey());
            }

            final String id = EntityType.getKey(entry.getKey()).toString();

            for (final TierSpawnRules.Rule rule : entry.getValue()) {
                // Each file's map is keyed by mob id, so a mob with several rules from the same
                // file still prints one line under that file.
                byFile.computeIfAbsent(rule.file(), f -> new TreeMap<>())
                        .put(id, "    " + id + (listed ? "" : "  (in no natural spawn list: the rule does nothing)"));
                // fileRules holds the last rule stored for each file, and that rule's describe()
                // becomes the file's header line.
                fileRules.put(rule.file(), rule);
            }
        }

        for (final Map.Entry<ResourceLocation, TreeMap<String, String>> file : byFile.entrySet()) {
            lines.add("  " + file.getKey() + ": " + fileRules.get(file.getKey()).describe());
            lines.addAll(file.getValue().values());
        }
    }

    private static Stats stats(final Map<MobCategory, Map<EntityType<?>, Stats>> spawns, final MobCategory category,
                               final MobSpawnSettings.SpawnerData sd) {
        // Both maps are created on first use. The inner IdentityHashMap compares EntityType keys
        // by reference.
        return spawns.computeIfAbsent(category, c -> new IdentityHashMap<>()).computeIfAbsent(sd.type, t -> new Stats());
    }
}
