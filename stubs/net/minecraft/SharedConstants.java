// Stand-in for Minecraft's SharedConstants: the game version, 1.21.1.
package net.minecraft;

public final class SharedConstants {
    public static final String VERSION_STRING = "1.21.1";
    private static final WorldVersion CURRENT = () -> VERSION_STRING;
    public static WorldVersion getCurrentVersion() { return CURRENT; }
}
