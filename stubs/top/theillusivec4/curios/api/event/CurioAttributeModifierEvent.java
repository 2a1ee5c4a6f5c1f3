// Stand-in for Curios' CurioAttributeModifierEvent (top.theillusivec4.curios.api.event.CurioAttributeModifierEvent):
// posted when a stack is worn in a slot; the modifiers added to it are applied to the wearer.
package top.theillusivec4.curios.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;

import top.theillusivec4.curios.api.SlotContext;

/**
 * Gathers attribute and modifier pairs in the order they are added, duplicates included;
 * getModifiers gives an unmodifiable snapshot, so later additions don't show in it.
 */
public class CurioAttributeModifierEvent extends Event {
    private final ItemStack stack;
    private final SlotContext slotContext;
    private final ResourceLocation id;
    private final List<Map.Entry<Holder<Attribute>, AttributeModifier>> modifiers = new ArrayList<>();

    public CurioAttributeModifierEvent(ItemStack stack, SlotContext slotContext, ResourceLocation id) {
        this.stack = stack;
        this.slotContext = slotContext;
        this.id = id;
    }

    public ItemStack getItemStack() { return stack; }
    public SlotContext getSlotContext() { return slotContext; }
    public ResourceLocation getId() { return id; }
    public List<Map.Entry<Holder<Attribute>, AttributeModifier>> getModifiers() { return List.copyOf(modifiers); }

    public boolean addModifier(Holder<Attribute> attribute, AttributeModifier modifier) {
        return modifiers.add(Map.entry(attribute, modifier));
    }
}
