// Stand-in for EMI's EmiRecipeManager: the recipes EMI knows, by id.
package dev.emi.emi.api.recipe;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;

public class EmiRecipeManager {
    private final Map<ResourceLocation, EmiRecipe> recipes = new ConcurrentHashMap<>();
    public void addRecipe(EmiRecipe recipe) { recipes.put(recipe.getId(), recipe); }
    public EmiRecipe getRecipe(ResourceLocation id) { return recipes.get(id); }
}
