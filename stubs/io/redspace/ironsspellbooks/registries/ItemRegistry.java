// Stand-in for Iron's Spells' ItemRegistry (io.redspace.ironsspellbooks.registries.ItemRegistry): the scroll and
// a spell book, registered as irons_spellbooks items.
package io.redspace.ironsspellbooks.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;

public final class ItemRegistry {
    public static final Item SCROLL = Registry.register(BuiltInRegistries.ITEM, "irons_spellbooks:scroll",
            new Item(new Item.Properties()));
    public static final Item NETHERITE_SPELL_BOOK = Registry.register(BuiltInRegistries.ITEM,
            "irons_spellbooks:netherite_spell_book", new Item(new Item.Properties()));

    private ItemRegistry() {}
}
