// Stand-in for Iron's Spells' ClientInputEvents (io.redspace.ironsspellbooks.player.ClientInputEvents): the client
// key handling; pressing the cast key casts the spell bar's selected spell.
package io.redspace.ironsspellbooks.player;

import io.redspace.ironsspellbooks.api.spells.SpellData;

import net.minecraft.client.Minecraft;

public final class ClientInputEvents {
    public static final int CAST_KEY = 86;
    public static final int PRESS = 1;

    private ClientInputEvents() {}

    public static void handleInputEvent(int key, int action) {
        if (key != CAST_KEY || action != PRESS || Minecraft.getInstance().player == null) return;
        castSelectedSpell();
    }

    private static void castSelectedSpell() {
        if (ClientMagicData.isCasting()) return;
        SpellData selected = ClientMagicData.getSpellSelectionManager().getSelectedSpellData();
        if (selected != null) ClientMagicData.setCasting(selected);
    }
}
