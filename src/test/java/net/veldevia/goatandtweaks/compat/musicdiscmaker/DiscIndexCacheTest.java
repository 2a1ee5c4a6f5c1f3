package net.veldevia.goatandtweaks.compat.musicdiscmaker;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.kuronami.musicdiscmaker.component.TrackKey;
import org.junit.jupiter.api.Test;

/** J21 TrackKey.index answered from the cache on a repeated call. */
class DiscIndexCacheTest {
    /** The first call stores its result per (title, author, mod); a repeat returns what the cache holds. */
    @Test
    void repeatedIndexComesFromCache() {
        int first = TrackKey.index("Song", "Me", 16);
        assertEquals(first, DiscIndexCache.get("Song", "Me", 16));
        DiscIndexCache.put("Song", "Me", 16, first + 1);
        assertEquals(first + 1, TrackKey.index("Song", "Me", 16));
    }
}
