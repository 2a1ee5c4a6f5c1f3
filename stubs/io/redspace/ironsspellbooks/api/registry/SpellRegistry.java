// Stand-in for Iron's Spells' SpellRegistry (io.redspace.ironsspellbooks.api.registry.SpellRegistry): the
// registered spells by id (a few of the mod's own at start) and the "none" spell.
package io.redspace.ironsspellbooks.api.registry;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.SpellRarity;

import java.util.ArrayList;
import java.util.List;

public final class SpellRegistry {
    private static final AbstractSpell NONE = new AbstractSpell("none", SpellRarity.COMMON, 0) {};
    private static final List<AbstractSpell> SPELLS = new ArrayList<>();

    static {
        register("firebolt", SpellRarity.COMMON, 10);
        register("heal", SpellRarity.COMMON, 10);
        register("lightning_bolt", SpellRarity.UNCOMMON, 8);
        register("fireball", SpellRarity.EPIC, 5);
        register("black_hole", SpellRarity.LEGENDARY, 6);
    }

    private SpellRegistry() {}

    public static AbstractSpell none() { return NONE; }

    public static synchronized AbstractSpell register(String id, SpellRarity minRarity, int maxLevel) {
        AbstractSpell spell = new AbstractSpell(id, minRarity, maxLevel) {};
        SPELLS.add(spell);
        return spell;
    }

    /**
     * Every registered spell counts as enabled in this stub; Iron's Spells leaves out the spells
     * disabled in its config.
     */
    public static synchronized List<AbstractSpell> getEnabledSpells() { return List.copyOf(SPELLS); }

    public static AbstractSpell getSpell(String id) {
        return getEnabledSpells().stream().filter(s -> s.getSpellId().equals(id)).findFirst().orElse(NONE);
    }
}
