// Stand-in for FTB Quests' AbstractBooleanTask: a done/not done task; a click (when allowed) plays the sound and submits it.
package dev.ftb.mods.ftbquests.quest.task;

import dev.ftb.mods.ftblibrary.ui.Button;
import dev.ftb.mods.ftbquests.quest.Quest;

public abstract class AbstractBooleanTask {
    public final long id;
    private boolean submitted;

    protected AbstractBooleanTask(long id, Quest quest) { this.id = id; }

    public boolean isSubmitted() { return submitted; }

    public void onButtonClicked(Button button, boolean canClick) {
        if (!canClick) return;
        button.playClickSound();
        submitted = true;
    }
}
