// Stand-in for FML's FMLPaths: the game dir, from host.boot.Boot.
package net.neoforged.fml.loading;

import java.nio.file.Path;

import host.boot.Boot;

public enum FMLPaths {
    GAMEDIR;
    public Path get() { return Boot.gameDir(); }
}
