// Stand-in for Minecraft's AttributeInstance: base value plus modifiers by id, combined as vanilla's three operations, clamped.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

/**
 * The value is the base value plus the ADD_VALUE amounts, times one plus the sum of the
 * ADD_MULTIPLIED_BASE amounts, times one plus each ADD_MULTIPLIED_TOTAL amount, and is then
 * sanitized. For example, base 20 with +4, +0.5 and +0.1 gives 24 × 1.5 × 1.1 = 39.6. Permanent
 * modifiers are stored just like transient ones here, and the value is worked out afresh on each
 * call.
 */
public class AttributeInstance {
    private final Holder<Attribute> attribute;
    private final Map<ResourceLocation, AttributeModifier> modifiers = new LinkedHashMap<>();
    private double baseValue;

    public AttributeInstance(Holder<Attribute> attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    public void setBaseValue(double value) { baseValue = value; }
    public AttributeModifier getModifier(ResourceLocation id) { return modifiers.get(id); }

    public void addTransientModifier(AttributeModifier modifier) {
        if (modifiers.putIfAbsent(modifier.id(), modifier) != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
    }

    public void addPermanentModifier(AttributeModifier modifier) { addTransientModifier(modifier); }

    public void addOrUpdateTransientModifier(AttributeModifier modifier) {
        removeModifier(modifier.id());
        modifiers.put(modifier.id(), modifier);
    }

    public void addOrReplacePermanentModifier(AttributeModifier modifier) {
        removeModifier(modifier.id());
        addPermanentModifier(modifier);
    }

    public boolean removeModifier(ResourceLocation id) { return modifiers.remove(id) != null; }

    public double getValue() {
        double value = baseValue, base = 0, total = 1;
        for (AttributeModifier m : modifiers.values()) {
            switch (m.operation()) {
                case ADD_VALUE -> value += m.amount();
                case ADD_MULTIPLIED_BASE -> base += m.amount();
                case ADD_MULTIPLIED_TOTAL -> total *= 1 + m.amount();
            }
        }
        return attribute.value().sanitizeValue(value * (1 + base) * total);
    }
}
