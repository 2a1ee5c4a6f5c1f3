/*
 * Loads the tier spawn data files on each datapack reload and turns every JSON object into an
 * Entry: mob ids, entity type tags, and a Rule holding a tier range, per-tier multipliers and
 * dimensions. apply walks the files in sorted id order and parses each one separately, so one bad
 * file is logged and skipped without losing the rest. It then publishes an immutable list through
 * a volatile field and marks TierSpawns dirty, so its per-type index is rebuilt from the new list.
 * Tiers are WorldTier ordinals throughout, so every multiplier array has one slot per entry of
 * TIERS.
 */
package net.veldevia.goatandtweaks.spawning;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import dev.shadowsoffire.apotheosis.tiers.WorldTier;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.tags.TagKey;
import net.minecraft.util.GsonHelper;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.entity.EntityType;
import net.veldevia.goatandtweaks.GoatAndTweaks;

/**
 * Reads the JSON files under {@code data/<namespace>/goatandtweaks/tier_spawns/}. Each file gives a list of
 * mobs a range of Apotheosis world tiers (see {@link WorldTier}) and spawn weight multipliers per tier.
 *
 * <ul>
 *   <li>{@code mobs}: entity ids, or {@code #namespace:path} entity type tags. Required.</li>
 *   <li>{@code min_tier} / {@code max_tier}: {@link WorldTier} serialized names. Optional, they default to
 *       the lowest and the highest tier.</li>
 *   <li>{@code weight}: multiplier for the mob's weight, per tier name. Missing tiers are 1, {@code 0}
 *       removes the mob from the natural spawn list at that tier.</li>
 *   <li>{@code dimensions}: where the rule applies. Absent means everywhere.</li>
 * </ul>
 *
 * <p>Unknown keys only log a warning.</p>
 */
public final class TierSpawnRules extends SimpleJsonResourceReloadListener {
    /** Relative to the data folder of a datapack. */
    public static final String DIRECTORY = "goatandtweaks/tier_spawns";

    /**
     * Plain Gson, handed to the superclass, which uses it to read each file.
     */
    private static final Gson GSON = new GsonBuilder().create();

    /**
     * The accepted top-level keys; parse only warns about any other key.
     */
    private static final Set<String> KEYS = Set.of("mobs", "min_tier", "max_tier", "weight", "dimensions");

    /**
     * Read once. Indexes into this array are the tier numbers used by Rule, by the multiplier
     * arrays and by the re-weighted copy cache in TierSpawns.
     */
    static final WorldTier[] TIERS = WorldTier.values();

    /** The tier range, weight multipliers and dimensions of one file. */
    public record Rule(ResourceLocation file, int minTier, int maxTier, double[] multipliers, Set<ResourceLocation> dimensions) {
        /** True when this rule is active in the given dimension. */
        public boolean appliesIn(ResourceLocation dimension) {
            // An empty set stands for every dimension, so a rule without dimensions matches any
            // id.
            return dimensions.isEmpty() || dimensions.contains(dimension);
        }

        /** True when the two rules can be in effect for the same dimension. */
        public boolean overlaps(Rule other) {
            // An empty set covers all dimensions and overlaps anything. Otherwise the sets must
            // share an id: {a:x} and {a:x, a:y} overlap, {a:y} and {a:z} don't.
            if (dimensions.isEmpty() || other.dimensions.isEmpty()) return true;
            for (ResourceLocation dimension : dimensions) {
                if (other.dimensions.contains(dimension)) return true;
            }
            return false;
        }

        /** The spawn weight multiplier at a tier. Outside of the range it is 0. */
        public double multiplier(int tier) {
            // parse leaves the slots outside minTier..maxTier at 1, so this range check is what
            // turns them into 0. With range 1-2 and tier 3 the result is 0, and TierSpawns removes
            // the mob.
            return tier >= minTier && tier <= maxTier ? multipliers[tier] : 0;
        }

        /** Readable summary: the tier range, the multipliers other than 1 and the dimensions. */
        public String describe() {
            // Starts with the range as two serialized tier names joined by a dash.
            StringBuilder text = new StringBuilder(tierName(minTier)).append('-').append(tierName(maxTier));
            // After the first listed multiplier the separator becomes a single space, so the
            // "weight" label appears only once.
            String sep = ", weight ";
            for (int tier = minTier; tier <= maxTier; tier++) {
                if (multipliers[tier] != 1) {
                    // Through formatNumber, a multiplier of 2 prints as "x2" and 0.5 prints as
                    // "x0.50".
                    text.append(sep).append(tierName(tier)).append(" x").append(formatNumber(multipliers[tier]));
                    sep = " ";
                }
            }
            // The dimensions come out sorted because parse stores them in a TreeSet.
            if (!dimensions.isEmpty()) {
                text.append(" in ").append(String.join(", ", dimensions.stream().map(ResourceLocation::toString).toList()));
            }
            return text.toString();
        }
    }

    /** One file's mobs, by id and by tag, and its rule. */
    public record Entry(List<ResourceLocation> ids, List<TagKey<EntityType<?>>> tags, Rule rule) {}

    /**
     * Replaced whole on each reload and never changed in place, so readers on other threads see
     * either the old list or the new one.
     */
    private static volatile List<Entry> entries = List.of();

    public TierSpawnRules() {
        super(GSON, DIRECTORY);
    }

    /** The files read by the last datapack reload. */
    public static List<Entry> entries() {
        return entries;
    }

    /**
     * Used on server stop, so no rules from that server carry over.
     */
    static void clear() {
        entries = List.of();
    }

    @Override
    protected void apply(Map<ResourceLocation, JsonElement> objects, ResourceManager resourceManager, ProfilerFiller profiler) {
        List<Entry> parsed = new ArrayList<>();
        // Copied into a TreeMap so files are handled in ResourceLocation order. That order decides
        // which rule wins in TierSpawns, which uses the last rule that applies.
        for (var entry : new TreeMap<>(objects).entrySet()) {
            // A JsonParseException or any other runtime error skips only this file and logs its
            // message.
            try {
                parsed.add(parse(entry.getKey(), entry.getValue()));
            } catch (RuntimeException e) {
                GoatAndTweaks.LOGGER.error("[tier_spawns] {} skipped: {}", entry.getKey(), e.getMessage());
            }
        }
        // The published list is immutable and counts only the files that parsed.
        entries = List.copyOf(parsed);
        // The rules by mob type are rebuilt on their next use.
        TierSpawns.markDirty();
        GoatAndTweaks.LOGGER.info("[tier_spawns] Loaded {} file(s)", parsed.size());
    }

    private static Entry parse(ResourceLocation file, JsonElement json) {
        // Throws when the root is not a JSON object, which skips the file.
        JsonObject object = GsonHelper.convertToJsonObject(json, "tier_spawns file");
        // Unknown keys are reported but don't fail the file.
        for (String key : object.keySet()) {
            if (!KEYS.contains(key)) {
                GoatAndTweaks.LOGGER.warn("[tier_spawns] {}: unknown key \"{}\" ignored", file, key);
            }
        }

        List<ResourceLocation> ids = new ArrayList<>();
        List<TagKey<EntityType<?>>> tags = new ArrayList<>();
        // getAsJsonArray throws when "mobs" is absent or not an array, which is what makes the key
        // required.
        for (JsonElement element : GsonHelper.getAsJsonArray(object, "mobs")) {
            String text = GsonHelper.convertToString(element, "mob").trim();
            // A leading '#' marks a tag and is stripped before parsing, so "#ns:path" becomes a
            // tag key for ns:path.
            boolean tag = text.startsWith("#");
            ResourceLocation id = ResourceLocation.tryParse(tag ? text.substring(1) : text);
            // tryParse gives null for a malformed id, and a single bad id rejects the whole file.
            if (id == null) throw new JsonParseException("invalid mob id \"" + text + "\"");
            if (tag) tags.add(TagKey.create(Registries.ENTITY_TYPE, id));
            else ids.add(id);
        }
        // An empty "mobs" array is also rejected.
        if (ids.isEmpty() && tags.isEmpty()) throw new JsonParseException("\"mobs\" is empty");

        // Missing bounds default to the first and last tier names, which parseTier maps back to
        // ordinals 0 and TIERS.length - 1.
        int minTier = parseTier(GsonHelper.getAsString(object, "min_tier", tierName(0)));
        int maxTier = parseTier(GsonHelper.getAsString(object, "max_tier", tierName(TIERS.length - 1)));
        // Equal bounds are allowed and give a single-tier rule.
        if (minTier > maxTier) throw new JsonParseException("min_tier is above max_tier");

        // Every tier starts at 1, so tiers left out of "weight" keep their original spawn weight.
        double[] multipliers = new double[TIERS.length];
        Arrays.fill(multipliers, 1);
        if (object.has("weight")) {
            JsonObject weight = GsonHelper.getAsJsonObject(object, "weight");
            for (var entry : weight.entrySet()) {
                // convertToDouble throws for a value that is not a number.
                double value = GsonHelper.convertToDouble(entry.getValue(), "weight." + entry.getKey());
                // Also rejects NaN.
                if (!(value >= 0) || Double.isInfinite(value)) {
                    throw new JsonParseException("weight." + entry.getKey() + " must be 0 or more");
                }
                // The key must be a tier name, or parseTier throws. A weight given for a tier
                // outside min..max is stored, but multiplier() never returns it.
                multipliers[parseTier(entry.getKey())] = value;
            }
        }

        // The TreeSet sorts the dimensions and drops duplicates.
        Set<ResourceLocation> dimensions = new TreeSet<>();
        if (object.has("dimensions")) {
            for (JsonElement element : GsonHelper.getAsJsonArray(object, "dimensions")) {
                String text = GsonHelper.convertToString(element, "dimension").trim();
                ResourceLocation dimension = ResourceLocation.tryParse(text);
                // Only the id syntax is checked here, not whether such a dimension exists.
                if (dimension == null) throw new JsonParseException("invalid dimension id \"" + text + "\"");
                dimensions.add(dimension);
            }
        }

        // The ids and tags are copied into immutable lists, and the dimensions are wrapped
        // read-only.
        return new Entry(List.copyOf(ids), List.copyOf(tags),
                new Rule(file, minTier, maxTier, multipliers, Collections.unmodifiableSet(dimensions)));
    }

    /** The {@link WorldTier} ordinal of a serialized tier name, ignoring case. */
    private static int parseTier(String name) {
        // Compares the trimmed input with each serialized name ignoring case, so surrounding
        // spaces or a different case still match.
        for (WorldTier tier : TIERS) {
            if (tier.getSerializedName().equalsIgnoreCase(name.trim())) return tier.ordinal();
        }
        // Reached only on failure. It builds a comma-separated list of the valid names for the
        // error message.
        StringBuilder valid = new StringBuilder();
        for (WorldTier tier : TIERS) {
            valid.append(valid.isEmpty() ? "" : ", ").append(tier.getSerializedName());
        }
        throw new JsonParseException("unknown tier \"" + name + "\" (valid: " + valid + ")");
    }

    /**
     * The tier must be a valid ordinal, or the array access throws.
     */
    static String tierName(int tier) {
        return TIERS[tier].getSerializedName();
    }

    static String formatNumber(double value) {
        // Whole numbers print without decimals (3.0 gives "3"). Others are rounded to two places
        // with the ROOT locale so the decimal point is always a dot (0.333 gives "0.33").
        return value == Math.rint(value) ? Long.toString((long) value) : String.format(Locale.ROOT, "%.2f", value);
    }
}
