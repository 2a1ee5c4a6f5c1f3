// Stand-in for Spell Engine's SpellAssignments (net.spell_engine.internals.container.SpellAssignments): spell
// containers assigned to items by item id (from data), for items without their own component.
package net.spell_engine.internals.container;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;
import net.spell_engine.api.spell.container.SpellContainer;

public final class SpellAssignments {
    public static final Map<ResourceLocation, SpellContainer> containers = new ConcurrentHashMap<>();

    private SpellAssignments() {}

    public static SpellContainer containerForItem(ResourceLocation itemId) {
        return itemId == null ? null : containers.get(itemId);
    }
}
