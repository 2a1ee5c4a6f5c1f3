// Stand-in for Minecraft's HolderLookup (net.minecraft.core.HolderLookup): only its Provider, the registries handed to save/load.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
