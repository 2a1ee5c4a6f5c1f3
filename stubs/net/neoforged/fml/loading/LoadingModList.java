// Stand-in for FML's LoadingModList (net.neoforged.fml.loading.LoadingModList): the mods found at loading time,
// from host.boot.Boot; a mod that is not loaded has no mod file (null).
package net.neoforged.fml.loading;

import host.boot.Boot;
import net.neoforged.fml.loading.moddiscovery.ModFileInfo;

public final class LoadingModList {
    private static final LoadingModList INSTANCE = new LoadingModList();

    private LoadingModList() {}

    public static LoadingModList get() {
        return INSTANCE;
    }

    public ModFileInfo getModFileById(String modId) {
        return Boot.mods().contains(modId) ? new ModFileInfo(modId) : null;
    }
}
