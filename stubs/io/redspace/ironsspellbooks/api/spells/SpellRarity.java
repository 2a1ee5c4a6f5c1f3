// Stand-in for Iron's Spells' SpellRarity (io.redspace.ironsspellbooks.api.spells.SpellRarity): the five
// rarities in rising order; getValue is the rank compared by callers.
package io.redspace.ironsspellbooks.api.spells;

public enum SpellRarity {
    COMMON, UNCOMMON, RARE, EPIC, LEGENDARY;

    public int getValue() {
        return ordinal();
    }
}
