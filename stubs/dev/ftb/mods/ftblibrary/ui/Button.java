// Stand-in for FTB Library's Button: a GUI button; counts the click sounds it played.
package dev.ftb.mods.ftblibrary.ui;

public class Button {
    private int clickSounds;
    public Button(String title) {}
    public void playClickSound() { clickSounds++; }
    public int getClickSounds() { return clickSounds; }
}
