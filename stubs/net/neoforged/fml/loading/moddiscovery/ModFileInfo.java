// Stand-in for FML's ModFileInfo (net.neoforged.fml.loading.moddiscovery.ModFileInfo): the file of a loaded mod.
package net.neoforged.fml.loading.moddiscovery;

public record ModFileInfo(String modId) {
}
