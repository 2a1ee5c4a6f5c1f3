// Stand-in for Iron's Spells' AbstractSpell (io.redspace.ironsspellbooks.api.spells.AbstractSpell): a spell
// with an id, a minimum rarity at level 1 and a max level; its rarity rises linearly to LEGENDARY at max level.
package io.redspace.ironsspellbooks.api.spells;

public abstract class AbstractSpell {
    private final String spellId;
    private final SpellRarity minRarity;
    private final int maxLevel;

    protected AbstractSpell(String spellId, SpellRarity minRarity, int maxLevel) {
        this.spellId = spellId;
        this.minRarity = minRarity;
        this.maxLevel = maxLevel;
    }

    public String getSpellId() { return spellId; }
    public SpellRarity getMinRarity() { return minRarity; }
    public int getMinLevel() { return 1; }
    public int getMaxLevel() { return maxLevel; }

    public SpellRarity getRarity(int level) {
        int min = minRarity.getValue();
        int span = SpellRarity.LEGENDARY.getValue() - min;
        int clamped = Math.max(1, Math.min(level, maxLevel));
        int rank = maxLevel <= 1 ? min : min + Math.round(span * (clamped - 1) / (float) (maxLevel - 1));
        return SpellRarity.values()[rank];
    }

    @Override
    public String toString() { return "irons_spellbooks:" + spellId; }
}
