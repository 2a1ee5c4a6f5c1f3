// Stand-in for Curios' SPacketSyncStack (top.theillusivec4.curios.common.network.server.sync.SPacketSyncStack):
// the server's sync of one curio slot's stack of an entity.
package top.theillusivec4.curios.common.network.server.sync;

import net.minecraft.world.item.ItemStack;

public record SPacketSyncStack(int entityId, String curioId, int slotId, ItemStack stack) {}
