// Stand-in for Iron's Spells' ComponentRegistry (io.redspace.ironsspellbooks.registries.ComponentRegistry): the
// spell container data component (the spells a scroll or spell book holds).
package io.redspace.ironsspellbooks.registries;

import io.redspace.ironsspellbooks.api.spells.SpellData;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;

public final class ComponentRegistry {
    public static final DataComponentType<List<SpellData>> SPELL_CONTAINER = Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE,
            "irons_spellbooks:spell_container", DataComponentType.<List<SpellData>>builder().build());

    private ComponentRegistry() {}
}
