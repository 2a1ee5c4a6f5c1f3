// Stand-in for Minecraft's Mth: the math helpers the code uses.
package net.minecraft.util;

public final class Mth {
    public static final float DEG_TO_RAD = (float) (Math.PI / 180.0);
    public static final float RAD_TO_DEG = 180.0F / (float) Math.PI;
    /**
     * Exact Math.atan2, while vanilla uses a faster table-based approximation.
     */
    public static double atan2(double y, double x) { return Math.atan2(y, x); }
    public static double clamp(double value, double min, double max) { return value < min ? min : Math.min(value, max); }
    public static int nextInt(RandomSource random, int min, int max) { return min >= max ? min : random.nextInt(max - min + 1) + min; }
}
