// Stand-in for FTB Library's Button (dev.ftb.mods.ftblibrary.ui.Button): a GUI button; counts the click sounds it
// played.
package dev.ftb.mods.ftblibrary.ui;

public class Button {
    private final String title;
    private int clickSounds;

    public Button(String title) {
        this.title = title;
    }

    public String getTitle() { return title; }

    public void playClickSound() { clickSounds++; }

    public int getClickSounds() { return clickSounds; }
}
