// Stand-in for Minecraft's Weight: a non-negative spawn/pick weight.
package net.minecraft.util.random;

public record Weight(int asInt) {
    public Weight {
        if (asInt < 0) throw new IllegalArgumentException("Weight should be >= 0");
    }

    public static Weight of(int weight) { return new Weight(weight); }
    @Override public String toString() { return Integer.toString(asInt); }
}
