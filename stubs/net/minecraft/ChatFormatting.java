// Stand-in for Minecraft's ChatFormatting: the text colors and formats the code uses, with their codes.
package net.minecraft;

public enum ChatFormatting {
    GRAY('7', true), BLUE('9', true), BOLD('l', false), RESET('r', false);
    private final char code;
    private final boolean color;

    ChatFormatting(char code, boolean color) {
        this.code = code;
        this.color = color;
    }

    public boolean isColor() { return color; }
    @Override public String toString() { return "\u00a7" + code; }
}
