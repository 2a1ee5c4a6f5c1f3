// Stand-in for Iron's Spells' CastPacket (io.redspace.ironsspellbooks.network.casting.CastPacket): the client's
// request to cast the spell bar's selected spell.
package io.redspace.ironsspellbooks.network.casting;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record CastPacket() implements CustomPacketPayload {
}
