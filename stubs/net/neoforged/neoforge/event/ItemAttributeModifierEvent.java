// Stand-in for NeoForge's ItemAttributeModifierEvent: handlers edit a stack's attribute modifiers as they are built.
package net.neoforged.neoforge.event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.neoforged.bus.api.Event;

/**
 * Here only addModifier and removeIf can change the entries, while NeoForge's event also offers
 * replacing, removing and clearing modifiers.
 */
public class ItemAttributeModifierEvent extends Event {
    private final ItemStack stack;
    private final List<ItemAttributeModifiers.Entry> entries;

    public ItemAttributeModifierEvent(ItemStack stack, ItemAttributeModifiers defaultModifiers) {
        this.stack = stack;
        this.entries = new ArrayList<>(defaultModifiers.modifiers());
    }

    public ItemStack getItemStack() { return stack; }
    public List<ItemAttributeModifiers.Entry> getModifiers() { return Collections.unmodifiableList(entries); }

    public boolean addModifier(Holder<Attribute> attribute, AttributeModifier modifier, EquipmentSlotGroup slot) {
        if (entries.stream().anyMatch(e -> e.attribute().equals(attribute) && e.modifier().id().equals(modifier.id()))) {
            return false;
        }
        return entries.add(new ItemAttributeModifiers.Entry(attribute, modifier, slot));
    }

    public boolean removeIf(Predicate<ItemAttributeModifiers.Entry> condition) { return entries.removeIf(condition); }
}
