// Stand-in for FML's ModConfig: only its Type, which names the config file.
package net.neoforged.fml.config;

public final class ModConfig {
    public enum Type { STARTUP }
}
