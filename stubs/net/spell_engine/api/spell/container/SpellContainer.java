// Stand-in for Spell Engine's SpellContainer (net.spell_engine.api.spell.container.SpellContainer): what kind of
// spells an item gives, from a spell pool and/or listed spell ids.
package net.spell_engine.api.spell.container;

import java.util.List;

public record SpellContainer(ContentType access, String pool, List<String> spell_ids) {
    public enum ContentType { MAGIC, ARCHERY, ANY }

    public SpellContainer {
        pool = pool == null ? "" : pool;
        spell_ids = List.copyOf(spell_ids);
    }
}
