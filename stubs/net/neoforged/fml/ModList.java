// Stand-in for FML's ModList: answers which mods are loaded, from host.boot.Boot.
package net.neoforged.fml;

import host.boot.Boot;

public final class ModList {
    private static final ModList INSTANCE = new ModList();
    public static ModList get() { return INSTANCE; }
    public boolean isLoaded(String modId) { return Boot.mods().contains(modId); }
}
