// Stand-in for Minecraft's Language: en_us entries from assets/<ns>/lang/en_us.json on the class path, for minecraft and loaded mods.
package net.minecraft.locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import host.boot.Boot;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class Language {
    private static volatile Language instance;
    private final Map<String, String> entries;

    private Language(Map<String, String> entries) { this.entries = Map.copyOf(entries); }

    public static Language getInstance() {
        if (instance == null) instance = load();
        return instance;
    }

    private static Language load() {
        Map<String, String> entries = new HashMap<>();
        ClassLoader loader = Language.class.getClassLoader();
        for (String namespace : Boot.mods()) {
            try {
                for (URL url : Collections.list(loader.getResources("assets/" + namespace + "/lang/en_us.json"))) {
                    try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                        for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                            entries.put(e.getKey(), e.getValue().getAsString());
                        }
                    }
                }
            } catch (IOException | RuntimeException e) {
                // A missing or malformed entry stops the whole load here, where vanilla logs the
                // unreadable lang file and goes on.
                throw new IllegalStateException("Can't read the " + namespace + " lang file", e);
            }
        }
        return new Language(entries);
    }

    public String getOrDefault(String key, String fallback) { return entries.getOrDefault(key, fallback); }
}
