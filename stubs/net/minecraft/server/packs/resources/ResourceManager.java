// Stand-in for Minecraft's ResourceManager (net.minecraft.server.packs.resources.ResourceManager): the files of the
// selected packs by id; where packs share an id, the last pack's file wins (or all are listed, bottom first).
package net.minecraft.server.packs.resources;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceLocation;

public interface ResourceManager {
    Map<ResourceLocation, List<Resource>> listResourceStacks(String path, Predicate<ResourceLocation> filter);

    default Map<ResourceLocation, Resource> listResources(String path, Predicate<ResourceLocation> filter) {
        Map<ResourceLocation, Resource> top = new LinkedHashMap<>();
        listResourceStacks(path, filter).forEach((id, stack) -> top.put(id, stack.get(stack.size() - 1)));
        return top;
    }
}
