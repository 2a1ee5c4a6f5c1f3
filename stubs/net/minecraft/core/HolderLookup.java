// Stand-in for Minecraft's HolderLookup: only its Provider, the registries handed to save/load.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
