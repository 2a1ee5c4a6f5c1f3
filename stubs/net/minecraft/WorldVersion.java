// Stand-in for Minecraft's WorldVersion: the game version, by name.
package net.minecraft;

public interface WorldVersion {
    String getName();
}
