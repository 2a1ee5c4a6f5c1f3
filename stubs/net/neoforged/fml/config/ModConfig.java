// Stand-in for FML's ModConfig (net.neoforged.fml.config.ModConfig): only its Type, which names the config file.
package net.neoforged.fml.config;

public final class ModConfig {
    private ModConfig() {}

    public enum Type {
        COMMON,
        CLIENT,
        SERVER,
        STARTUP
    }
}
