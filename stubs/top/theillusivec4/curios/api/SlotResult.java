// Stand-in for Curios' SlotResult (top.theillusivec4.curios.api.SlotResult): a worn stack with its slot.
package top.theillusivec4.curios.api;

import net.minecraft.world.item.ItemStack;

public record SlotResult(SlotContext slotContext, ItemStack stack) {}
