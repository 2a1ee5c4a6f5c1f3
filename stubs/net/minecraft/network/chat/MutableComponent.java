// Stand-in for Minecraft's MutableComponent: a literal, or a key rendered from its lang entry with the args (%s, %1$s).
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([s%])");
    private final String text;
    private final String key;
    private final Object[] args;
    private Style style = Style.EMPTY;

    MutableComponent(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args.clone();
    }

    public MutableComponent withStyle(ChatFormatting... formats) {
        for (ChatFormatting format : formats) style = style.applyFormat(format);
        return this;
    }

    @Override public Style getStyle() { return style; }

    @Override public String getString() { return key == null ? text : translate(); }

    private String translate() {
        String format = Language.getInstance().getOrDefault(key, null);
        if (format == null) {
            // With no lang entry the key is shown with its args appended in brackets, as "key[a,
            // b]", where vanilla shows the key alone.
            return args.length == 0 ? key : key + Arrays.stream(args).map(MutableComponent::arg).collect(Collectors.joining(", ", "[", "]"));
        }
        Matcher m = FORMAT.matcher(format);
        StringBuilder out = new StringBuilder();
        int next = 0;
        while (m.find()) {
            String value;
            if (m.group(2).equals("%")) {
                value = "%";
            } else {
                int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
                value = index < args.length ? arg(args[index]) : "";
            }
            m.appendReplacement(out, Matcher.quoteReplacement(value));
        }
        return m.appendTail(out).toString();
    }

    private static String arg(Object arg) { return arg instanceof Component c ? c.getString() : String.valueOf(arg); }
    @Override public String toString() { return getString(); }
}
