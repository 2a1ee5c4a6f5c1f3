/*
 * Looks up an EMI recipe under an id derived from the machine id and shows it, otherwise opens
 * EMI's recipe list for the item registered under the same id.
 */
package net.veldevia.goatandtweaks.compat.ftbquests;

import dev.emi.emi.api.EmiApi;
import dev.emi.emi.api.stack.EmiStack;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Items;

/**
 * Opens the multiblock structure page of a machine in EMI.
 */
public final class MultiblockStructureView {
    private MultiblockStructureView() {}

    /**
     * Shows the {@code /multi_info/} recipe of {@code machine} in EMI; without one, falls back to
     * the recipes of the machine's item, if it has one.
     */
    public static void open(ResourceLocation machine) {
        // The namespace is kept and the path gets a prefix, so "ns:foo" is looked up as
        // "ns:/multi_info/foo".
        var emi = EmiApi.getRecipeManager().getRecipe(ResourceLocation.fromNamespaceAndPath(
                machine.getNamespace(), "/multi_info/" + machine.getPath()));
        if (emi != null) {
            EmiApi.displayRecipe(emi);
        } else {
            var item = BuiltInRegistries.ITEM.get(machine);
            // The item registry returns air for an id with no item, so in that case nothing opens.
            if (item != Items.AIR) {
                EmiApi.displayRecipes(EmiStack.of(item));
            }
        }
    }
}
