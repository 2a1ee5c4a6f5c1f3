// Stand-in for Iron's Spells' ClientMagicData (io.redspace.ironsspellbooks.player.ClientMagicData): the local
// player's casting state (set when a cast starts or ends) and the spell bar, rebuilt on request.
package io.redspace.ironsspellbooks.player;

import io.redspace.ironsspellbooks.api.spells.SpellData;
import io.redspace.ironsspellbooks.gui.overlays.SpellSelectionManager;

import net.minecraft.client.Minecraft;

public final class ClientMagicData {
    private static SpellData castingSpell;
    private static SpellSelectionManager spellSelectionManager;

    private ClientMagicData() {}

    public static boolean isCasting() { return castingSpell != null; }

    public static void setCasting(SpellData spell) { castingSpell = spell; }

    public static SpellSelectionManager getSpellSelectionManager() {
        if (spellSelectionManager == null) updateSpellSelectionManager();
        return spellSelectionManager;
    }

    public static void updateSpellSelectionManager() {
        spellSelectionManager = new SpellSelectionManager(Minecraft.getInstance().player);
    }
}
