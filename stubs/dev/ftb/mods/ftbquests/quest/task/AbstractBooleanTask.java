// Stand-in for FTB Quests' AbstractBooleanTask (dev.ftb.mods.ftbquests.quest.task.AbstractBooleanTask): a done/not
// done task; by default a click on its button (when it may be clicked) plays the click and submits it.
package dev.ftb.mods.ftbquests.quest.task;

import dev.ftb.mods.ftblibrary.ui.Button;
import dev.ftb.mods.ftbquests.quest.Quest;

public abstract class AbstractBooleanTask {
    public final long id;
    protected final Quest quest;
    private boolean submitted;

    protected AbstractBooleanTask(long id, Quest quest) {
        this.id = id;
        this.quest = quest;
    }

    public Quest getQuest() { return quest; }

    public boolean isSubmitted() { return submitted; }

    public void onButtonClicked(Button button, boolean canClick) {
        if (!canClick) return;
        button.playClickSound();
        submitted = true;
    }
}
