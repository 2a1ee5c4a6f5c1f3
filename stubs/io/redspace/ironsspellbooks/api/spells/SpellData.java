// Stand-in for Iron's Spells' SpellData (io.redspace.ironsspellbooks.api.spells.SpellData): a spell at a level,
// as a scroll or spell book holds it.
package io.redspace.ironsspellbooks.api.spells;

public record SpellData(AbstractSpell spell, int level) {}
