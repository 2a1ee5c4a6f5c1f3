// Stand-in for FML's LoadingModList: the mods found at loading, from host.boot.Boot (no file for a mod not loaded).
package net.neoforged.fml.loading;

import host.boot.Boot;
import net.neoforged.fml.loading.moddiscovery.ModFileInfo;

public final class LoadingModList {
    private static final LoadingModList INSTANCE = new LoadingModList();
    public static LoadingModList get() { return INSTANCE; }
    public ModFileInfo getModFileById(String modId) { return Boot.mods().contains(modId) ? new ModFileInfo(modId) : null; }
}
