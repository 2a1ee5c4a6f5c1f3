// Stand-in for Minecraft's Style: a text's color and formats.
package net.minecraft.network.chat;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.ChatFormatting;

public final class Style {
    public static final Style EMPTY = new Style(null, EnumSet.noneOf(ChatFormatting.class));
    private final ChatFormatting color;
    private final Set<ChatFormatting> formats;

    private Style(ChatFormatting color, Set<ChatFormatting> formats) {
        this.color = color;
        this.formats = formats;
    }

    public Style applyFormat(ChatFormatting format) {
        if (format == ChatFormatting.RESET) return EMPTY;
        if (format.isColor()) return new Style(format, formats);
        Set<ChatFormatting> added = EnumSet.noneOf(ChatFormatting.class);
        added.addAll(formats);
        added.add(format);
        return new Style(color, added);
    }

    /**
     * Gives a ChatFormatting here, while the game's Style stores and returns a TextColor.
     */
    public ChatFormatting getColor() { return color; }
    public boolean isBold() { return formats.contains(ChatFormatting.BOLD); }
}
