// Stand-in for Minecraft's WeightedEntry: something picked by weight.
package net.minecraft.util.random;

public interface WeightedEntry {
    Weight getWeight();
}
