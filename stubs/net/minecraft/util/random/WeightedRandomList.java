// Stand-in for Minecraft's WeightedRandomList: an immutable list of weighted entries.
package net.minecraft.util.random;

import java.util.List;

/**
 * Only stores and returns entries, while vanilla's list also keeps the total weight and picks an
 * entry by it.
 */
public final class WeightedRandomList<E extends WeightedEntry> {
    private final List<E> items;
    private WeightedRandomList(List<? extends E> items) { this.items = List.copyOf(items); }
    public static <E extends WeightedEntry> WeightedRandomList<E> create() { return new WeightedRandomList<>(List.of()); }
    public static <E extends WeightedEntry> WeightedRandomList<E> create(List<? extends E> items) { return new WeightedRandomList<>(items); }
    @SafeVarargs
    public static <E extends WeightedEntry> WeightedRandomList<E> create(E... items) { return new WeightedRandomList<>(List.of(items)); }
    public List<E> unwrap() { return items; }
}
