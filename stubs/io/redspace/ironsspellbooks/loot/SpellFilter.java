// Stand-in for Iron's Spells' SpellFilter (io.redspace.ironsspellbooks.loot.SpellFilter): a set of allowed
// spells (all registered ones by default) from which a random spell is drawn.
package io.redspace.ironsspellbooks.loot;

import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.util.RandomSource;

public class SpellFilter {
    private final List<AbstractSpell> spells;

    public SpellFilter() { this(null); }

    public SpellFilter(List<AbstractSpell> spells) { this.spells = spells; }

    public AbstractSpell getRandomSpell(RandomSource random, Predicate<AbstractSpell> filter) {
        List<AbstractSpell> pool = (spells != null ? spells : SpellRegistry.getEnabledSpells()).stream()
                .filter(filter).toList();
        return pool.isEmpty() ? SpellRegistry.none() : pool.get(random.nextInt(pool.size()));
    }
}
