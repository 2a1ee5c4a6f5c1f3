// Stand-in for Minecraft's WeightedEntry (net.minecraft.util.random.WeightedEntry): something picked by weight.
package net.minecraft.util.random;

public interface WeightedEntry {
    Weight getWeight();
}
