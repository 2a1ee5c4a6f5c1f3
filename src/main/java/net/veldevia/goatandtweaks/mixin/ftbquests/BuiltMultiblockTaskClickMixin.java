/*
 * Turns a click on the multiblock quest task into opening a structure view of that task's
 * multiblock. It does this by overriding the button handler the task inherits from
 * AbstractBooleanTask.
 */
package net.veldevia.goatandtweaks.mixin.ftbquests;

import aztech.modern_industrialization.advancement.multiblock.BuiltMultiblockContext;
import aztech.modern_industrialization.compat.ftbquests.task.BuiltMultiblockQuestTask;

import dev.ftb.mods.ftblibrary.ui.Button;
import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.task.AbstractBooleanTask;

import net.veldevia.goatandtweaks.compat.ftbquests.MultiblockStructureView;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

/**
 * Clicking MI's {@code BuiltMultiblockQuestTask} opens
 * {@link MultiblockStructureView} for the task's multiblock. Without a
 * multiblock set, the default click behaviour is kept.
 */
@Mixin(value = BuiltMultiblockQuestTask.class, remap = false)
public abstract class BuiltMultiblockTaskClickMixin extends AbstractBooleanTask {

    /**
     * This is the task's own multiblock context, bound by the shadow. Its id() is what the
     * structure view is opened with.
     */
    @Shadow private BuiltMultiblockContext multiblock;

    protected BuiltMultiblockTaskClickMixin(long id, Quest quest) { super(id, quest); }

    @Override
    public void onButtonClicked(Button button, boolean canClick) {
        // A task with no multiblock context has no id to show, so the click goes to the inherited
        // handling.
        if (multiblock == null) {
            super.onButtonClicked(button, canClick);
            return;
        }
        // The click sound is played here by hand, because the inherited handler that would
        // otherwise run is skipped.
        button.playClickSound();
        MultiblockStructureView.open(multiblock.id());
    }
}
