// Stand-in for NeoForge's PacketDistributor (net.neoforged.neoforge.network.PacketDistributor): sending packets
// from the client to the server; with no network here, the packets sent are held in order.
package net.neoforged.neoforge.network;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class PacketDistributor {
    public static final List<CustomPacketPayload> SENT_TO_SERVER = new ArrayList<>();

    private PacketDistributor() {}

    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        SENT_TO_SERVER.add(payload);
        Collections.addAll(SENT_TO_SERVER, payloads);
    }
}
