// Stand-in for Curios' CuriosClientPackets (top.theillusivec4.curios.common.network.client.CuriosClientPackets):
// the client's handling of a synced curio slot stack, run on the client thread: puts it on that entity of the
// client level.
package top.theillusivec4.curios.common.network.client;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.LivingEntity;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.common.network.server.sync.SPacketSyncStack;

public final class CuriosClientPackets {
    private CuriosClientPackets() {}

    public static void handle(SPacketSyncStack data) {
        var level = Minecraft.getInstance().level;
        if (level != null && level.getEntity(data.entityId()) instanceof LivingEntity entity) {
            CuriosApi.getCuriosInventory(entity)
                    .ifPresent(inv -> inv.setEquippedCurio(data.curioId(), data.slotId(), data.stack()));
        }
    }
}
