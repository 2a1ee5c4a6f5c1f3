// Stand-in for EMI's EmiRecipe: a recipe EMI can show, by id.
package dev.emi.emi.api.recipe;

import net.minecraft.resources.ResourceLocation;

public interface EmiRecipe {
    ResourceLocation getId();
}
