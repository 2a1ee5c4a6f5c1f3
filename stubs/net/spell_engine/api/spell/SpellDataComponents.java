// Stand-in for Spell Engine's SpellDataComponents (net.spell_engine.api.spell.SpellDataComponents): the spell
// container data component of items.
package net.spell_engine.api.spell;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.spell_engine.api.spell.container.SpellContainer;

public final class SpellDataComponents {
    public static final DataComponentType<SpellContainer> SPELL_CONTAINER = Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE,
            "spell_engine:spell_container", DataComponentType.<SpellContainer>builder().build());

    private SpellDataComponents() {}
}
