// Stand-in for Minecraft's ItemTags: item tag keys; their contents are bound from data.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class ItemTags {
    public static final TagKey<Item> PICKAXES = create(ResourceLocation.withDefaultNamespace("pickaxes"));
    public static TagKey<Item> create(ResourceLocation id) { return TagKey.create(Registries.ITEM, id); }
}
