// Stand-in for EMI's EmiApi (dev.emi.emi.api.EmiApi): its recipe manager and the recipe screen, which here keeps
// what it was last opened on (a recipe, or the recipes of a stack).
package dev.emi.emi.api;

import dev.emi.emi.api.recipe.EmiRecipe;
import dev.emi.emi.api.recipe.EmiRecipeManager;
import dev.emi.emi.api.stack.EmiStack;

public final class EmiApi {
    private static final EmiRecipeManager MANAGER = new EmiRecipeManager();
    private static Object displayed;

    private EmiApi() {}

    public static EmiRecipeManager getRecipeManager() { return MANAGER; }

    public static void displayRecipe(EmiRecipe recipe) { displayed = recipe; }

    public static void displayRecipes(EmiStack stack) { displayed = stack; }

    public static Object getDisplayed() { return displayed; }
}
