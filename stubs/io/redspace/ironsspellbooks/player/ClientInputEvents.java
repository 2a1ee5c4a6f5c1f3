// Stand-in for Iron's Spells' ClientInputEvents (io.redspace.ironsspellbooks.player.ClientInputEvents): the client
// key handling; pressing the cast key asks the server to cast the spell bar's selected spell.
package io.redspace.ironsspellbooks.player;

import io.redspace.ironsspellbooks.network.casting.CastPacket;

import net.minecraft.client.Minecraft;
import net.neoforged.neoforge.network.PacketDistributor;

public final class ClientInputEvents {
    public static final int CAST_KEY = 86;
    public static final int PRESS = 1;

    private ClientInputEvents() {}

    public static void handleInputEvent(int key, int action) {
        if (key != CAST_KEY || action != PRESS || Minecraft.getInstance().player == null) return;
        PacketDistributor.sendToServer(new CastPacket());
    }
}
