// Stand-in for Music Disc Maker's TrackKey: a track's key; index hashes its normalized title and author into 0..mod-1.
package com.kuronami.musicdiscmaker.component;

import java.util.Locale;

public record TrackKey(String title, String author) {
    public static int index(String title, String author, int mod) {
        if (mod <= 0) return 0;
        String key = normalize(title) + '\u0000' + normalize(author);
        int hash = 0x811C9DC5;
        for (int i = 0; i < key.length(); i++) hash = (hash ^ key.charAt(i)) * 0x01000193;
        return Math.floorMod(hash, mod);
    }

    private static String normalize(String text) {
        return text == null ? "" : text.trim().toLowerCase(Locale.ROOT).replaceAll("\\s+", " ");
    }
}
