// Stand-in for FML's ModFileInfo: the file of a loaded mod.
package net.neoforged.fml.loading.moddiscovery;

public record ModFileInfo(String modId) {
}
