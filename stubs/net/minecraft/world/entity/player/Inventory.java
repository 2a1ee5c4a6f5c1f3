// Stand-in for Minecraft's Inventory: 36 slots (selected hotbar slot = main hand), armor 36..39 and offhand 40.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.Container;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final Player player;
    private final ItemStack[] slots = new ItemStack[41];
    public int selected;

    public Inventory(Player player) {
        this.player = player;
        Arrays.fill(slots, ItemStack.EMPTY);
    }

    public int slotOf(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> selected;
            case OFFHAND -> 40;
            case FEET -> 36;
            case LEGS -> 37;
            case CHEST -> 38;
            case HEAD -> 39;
        };
    }

    @Override public int getContainerSize() { return slots.length; }
    /**
     * An index past 40 throws here; vanilla getItem returns an empty stack and setItem ignores it.
     */
    @Override public ItemStack getItem(int slot) { return slots[slot]; }
    @Override public void setItem(int slot, ItemStack stack) { slots[slot] = stack; }
}
