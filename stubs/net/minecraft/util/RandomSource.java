// Stand-in for Minecraft's RandomSource: random numbers from a java.util.Random.
package net.minecraft.util;

import java.util.Random;

/**
 * A final class here, while vanilla's RandomSource is an interface with several implementations.
 */
public final class RandomSource {
    private final Random random;
    private RandomSource(Random random) { this.random = random; }
    public static RandomSource create() { return new RandomSource(new Random()); }
    public static RandomSource create(long seed) { return new RandomSource(new Random(seed)); }
    public int nextInt(int bound) { return random.nextInt(bound); }
    public float nextFloat() { return random.nextFloat(); }
}
