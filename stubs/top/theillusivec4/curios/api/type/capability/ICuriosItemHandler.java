// Stand-in for Curios' ICuriosItemHandler (top.theillusivec4.curios.api.type.capability.ICuriosItemHandler): the
// stacks an entity wears by slot id and index; equipping posts CurioAttributeModifierEvent and applies its
// modifiers to the wearer until the stack is taken off.
package top.theillusivec4.curios.api.type.capability;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.NeoForge;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.event.CurioAttributeModifierEvent;

/**
 * Keeps the stacks one wearer has on, keyed by slot id and index and always marked non-cosmetic
 * and visible; unlike Curios, where this type is an interface, it is a concrete class. Setting a
 * slot first removes that slot's earlier modifiers. A non-empty stack then posts the event and
 * adds its modifiers as transient ones, skipping attributes the wearer lacks. Lookups go through
 * slots in insertion order.
 */
public final class ICuriosItemHandler {
    private final LivingEntity wearer;
    private final Map<SlotContext, ItemStack> worn = new LinkedHashMap<>();
    private final Map<SlotContext, List<Map.Entry<Holder<Attribute>, AttributeModifier>>> applied = new HashMap<>();

    public ICuriosItemHandler(LivingEntity wearer) {
        this.wearer = wearer;
    }

    public LivingEntity getWearer() { return wearer; }

    public void setEquippedCurio(String identifier, int index, ItemStack stack) {
        SlotContext slot = new SlotContext(identifier, wearer, index, false, true);
        for (var entry : applied.getOrDefault(slot, List.of())) {
            AttributeInstance instance = wearer.getAttribute(entry.getKey());
            if (instance != null) instance.removeModifier(entry.getValue().id());
        }
        applied.remove(slot);
        if (stack == null || stack.isEmpty()) {
            worn.remove(slot);
            return;
        }
        worn.put(slot, stack);
        var event = NeoForge.EVENT_BUS.post(new CurioAttributeModifierEvent(stack, slot, CuriosApi.getSlotId(slot)));
        List<Map.Entry<Holder<Attribute>, AttributeModifier>> added = new ArrayList<>();
        for (var entry : event.getModifiers()) {
            AttributeInstance instance = wearer.getAttribute(entry.getKey());
            if (instance == null) continue;
            instance.addTransientModifier(entry.getValue());
            added.add(entry);
        }
        applied.put(slot, added);
    }

    public Optional<SlotResult> findCurio(String identifier, int index) {
        return findFirst(slot -> slot.identifier().equals(identifier) && slot.index() == index, stack -> true);
    }

    public Optional<SlotResult> findFirstCurio(Predicate<ItemStack> filter) {
        return findFirst(slot -> true, filter);
    }

    public List<SlotResult> findCurios(Predicate<ItemStack> filter) {
        List<SlotResult> found = new ArrayList<>();
        worn.forEach((slot, stack) -> { if (!stack.isEmpty() && filter.test(stack)) found.add(new SlotResult(slot, stack)); });
        return found;
    }

    private Optional<SlotResult> findFirst(Predicate<SlotContext> slots, Predicate<ItemStack> filter) {
        return findCurios(filter).stream().filter(r -> slots.test(r.slotContext())).findFirst();
    }
}
