/*
 * Checks what clicking a built-multiblock quest task shows in EMI. The click helper loads a
 * multiblock id into a fresh task through readData, then clicks it. One test walks through four
 * ids in turn against EMI's shared displayed view and one button's sound counter, so each step's
 * asserts depend on the steps before.
 */
package net.veldevia.goatandtweaks.compat.ftbquests;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import aztech.modern_industrialization.compat.ftbquests.task.BuiltMultiblockQuestTask;
import dev.emi.emi.api.EmiApi;
import dev.emi.emi.api.recipe.EmiRecipe;
import dev.emi.emi.api.stack.EmiStack;
import dev.ftb.mods.ftblibrary.ui.Button;
import dev.ftb.mods.ftbquests.quest.Quest;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Items;
import net.veldevia.goatandtweaks.Hosted;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J32: clicking a built-multiblock quest task opens the multiblock's view in EMI. */
class MultiblockViewTest {
    static BuiltMultiblockQuestTask click(String multiblock, Button button) {
        var task = new BuiltMultiblockQuestTask(1, new Quest(1));
        CompoundTag nbt = new CompoundTag();
        nbt.putString("multiblock", multiblock);
        task.readData(nbt);
        task.onButtonClicked(button, true);
        return task;
    }

    @Test
    void clickOpensTheMultiInfoRecipeElseTheItemsRecipes(@TempDir Path dir) throws Exception {
        Hosted.start(dir, "");
        EmiRecipe ebf = () -> ResourceLocation.parse("mi:/multi_info/ebf");
        // Registered under mi:/multi_info/ebf, which is the recipe a click on mi:ebf is expected
        // to open.
        EmiApi.getRecipeManager().addRecipe(ebf);
        Button button = new Button("task");
        assertFalse(click("mi:ebf", button).isSubmitted());
        assertSame(ebf, EmiApi.getDisplayed());
        assertEquals(1, button.getClickSounds());
        click("minecraft:iron_sword", button);
        assertEquals(EmiStack.of(Items.IRON_SWORD), EmiApi.getDisplayed());
        Object shown = EmiApi.getDisplayed();
        // An id that is neither a registered multi-info recipe nor a known item opens nothing, so
        // the sword stays shown.
        click("mi:nothing", button);
        assertSame(shown, EmiApi.getDisplayed());
        assertTrue(click("", button).isSubmitted());
        assertSame(shown, EmiApi.getDisplayed());
        // Four clicks give four sounds, so a sound plays even when a click shows nothing or
        // submits the task.
        assertEquals(4, button.getClickSounds());
    }
}
