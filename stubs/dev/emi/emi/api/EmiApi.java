// Stand-in for EMI's EmiApi: its recipe manager, and the recipe screen, keeping what it was last opened on.
package dev.emi.emi.api;

import dev.emi.emi.api.recipe.EmiRecipe;
import dev.emi.emi.api.recipe.EmiRecipeManager;
import dev.emi.emi.api.stack.EmiStack;

public final class EmiApi {
    private static final EmiRecipeManager MANAGER = new EmiRecipeManager();
    private static Object displayed;
    public static EmiRecipeManager getRecipeManager() { return MANAGER; }
    public static void displayRecipe(EmiRecipe recipe) { displayed = recipe; }
    public static void displayRecipes(EmiStack stack) { displayed = stack; }
    public static Object getDisplayed() { return displayed; }
}
