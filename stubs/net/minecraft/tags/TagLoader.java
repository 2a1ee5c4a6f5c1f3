// Stand-in for Minecraft's TagLoader: reads a registry's tag files from every pack, resolves references and binds them.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.GsonHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class TagLoader {
    private static final Logger LOGGER = LoggerFactory.getLogger(TagLoader.class);

    private record Entry(ResourceLocation id, boolean tag, boolean required) {}

    /**
     * Loads, resolves and binds tags in one static call, while vanilla's TagLoader is an instance
     * whose load and build steps are separate, with binding done elsewhere.
     */
    public static <T> Map<TagKey<T>, List<Holder<T>>> loadAndBind(ResourceManager resources, Registry<T> registry) {
        String directory = Registries.tagsDirPath(registry.key());
        Map<ResourceLocation, List<Entry>> files = new HashMap<>();
        resources.listResourceStacks(directory, id -> id.getPath().endsWith(".json")).forEach((file, stack) -> {
            String path = file.getPath();
            ResourceLocation id = file.withPath(path.substring(directory.length() + 1, path.length() - ".json".length()));
            List<Entry> entries = files.computeIfAbsent(id, k -> new ArrayList<>());
            for (Resource resource : stack) {
                try (Reader reader = resource.openAsReader()) {
                    JsonObject json = GsonHelper.convertToJsonObject(JsonParser.parseReader(reader), "tag");
                    if (json.has("replace") && json.get("replace").getAsBoolean()) entries.clear();
                    for (JsonElement value : GsonHelper.getAsJsonArray(json, "values")) entries.add(entry(value));
                } catch (IOException | RuntimeException e) {
                    LOGGER.error("Couldn't read tag list {} from {} in data pack {}", id, file, resource.sourcePackId(), e);
                }
            }
        });
        Map<ResourceLocation, Optional<Set<Holder<T>>>> built = new HashMap<>();
        Map<TagKey<T>, List<Holder<T>>> bound = new HashMap<>();
        for (ResourceLocation id : files.keySet()) {
            resolve(id, files, registry, built, new HashSet<>())
                    .ifPresent(holders -> bound.put(TagKey.create(registry.key(), id), List.copyOf(holders)));
        }
        registry.bindTags(bound);
        return bound;
    }

    private static Entry entry(JsonElement value) {
        String text;
        boolean required = true;
        if (value.isJsonObject()) {
            text = GsonHelper.getAsString(value.getAsJsonObject(), "id");
            required = !value.getAsJsonObject().has("required") || value.getAsJsonObject().get("required").getAsBoolean();
        } else {
            text = GsonHelper.convertToString(value, "value");
        }
        boolean tag = text.startsWith("#");
        return new Entry(ResourceLocation.parse(tag ? text.substring(1) : text), tag, required);
    }

    private static <T> Optional<Set<Holder<T>>> resolve(ResourceLocation id, Map<ResourceLocation, List<Entry>> files,
            Registry<T> registry, Map<ResourceLocation, Optional<Set<Holder<T>>>> built, Set<ResourceLocation> visiting) {
        if (built.containsKey(id)) return built.get(id);
        List<Entry> entries = files.get(id);
        if (entries == null || !visiting.add(id)) return Optional.empty();
        Set<Holder<T>> holders = new LinkedHashSet<>();
        List<String> missing = new ArrayList<>();
        for (Entry entry : entries) {
            if (entry.tag()) {
                Optional<Set<Holder<T>>> referenced = resolve(entry.id(), files, registry, built, visiting);
                if (referenced.isPresent()) holders.addAll(referenced.get());
                else if (entry.required()) missing.add("#" + entry.id());
            } else {
                Optional<Holder.Reference<T>> holder = registry.getHolder(entry.id());
                if (holder.isPresent()) holders.add(holder.get());
                else if (entry.required()) missing.add(entry.id().toString());
            }
        }
        visiting.remove(id);
        Optional<Set<Holder<T>>> result = missing.isEmpty() ? Optional.of(holders) : Optional.empty();
        if (!missing.isEmpty()) LOGGER.error("Couldn't load tag {} as it is missing following references: {}", id, missing);
        built.put(id, result);
        return result;
    }
}
