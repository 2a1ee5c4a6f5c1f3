// Stand-in for EMI's EmiStack: an item as EMI shows and looks it up.
package dev.emi.emi.api.stack;

import net.minecraft.world.item.Item;

public record EmiStack(Item item) {
    public static EmiStack of(Item item) { return new EmiStack(item); }
}
