package net.veldevia.goatandtweaks.compat.musicdiscmaker;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Memo of {@code TrackKey.index} results keyed on (title, author, mod). Bounded: cleared wholesale
 * once it holds {@link #MAX_ENTRIES} entries.
 */
public final class DiscIndexCache {

    private static final int MAX_ENTRIES = 4096;

    /**
     * Record equality compares all three fields, so the same title and author under a different
     * mod is a separate entry.
     */
    private record Key(String title, String author, int mod) {}

    private static final ConcurrentHashMap<Key, Integer> CACHE = new ConcurrentHashMap<>();

    private DiscIndexCache() {}

    /** Cached index for these inputs, or null to fall through to compute. */
    public static Integer get(String title, String author, int mod) {
        return CACHE.get(new Key(title, author, mod));
    }

    /** Store a computed index. */
    public static void put(String title, String author, int mod, int value) {
        // Clearing wholesale keeps the bound without tracking any order; later distinct lookups
        // simply recompute.
        if (CACHE.size() >= MAX_ENTRIES) {
            CACHE.clear();
        }
        CACHE.put(new Key(title, author, mod), value);
    }
}
