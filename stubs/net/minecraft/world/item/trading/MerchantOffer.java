// Stand-in for Minecraft's MerchantOffer: one trade of a merchant.
package net.minecraft.world.item.trading;

import net.minecraft.world.item.ItemStack;

public record MerchantOffer(ItemCost baseCostA, ItemStack result, int maxUses, int xp, float priceMultiplier) {
    public ItemStack getResult() { return result; }
}
