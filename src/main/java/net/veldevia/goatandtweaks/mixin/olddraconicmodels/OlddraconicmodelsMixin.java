/*
 * Replaces a static enabled check with one that reports whether a particular pack id is among the
 * client's selected resource packs. It rescans only when the pack repository hands back a
 * different collection object. The last collection seen and the answer computed from it live in
 * two static fields that are always updated together.
 */
package net.veldevia.goatandtweaks.mixin.olddraconicmodels;

import java.util.Collection;

import net.minecraft.client.Minecraft;
import net.minecraft.server.packs.repository.Pack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Unique;

/**
 * Caches the answer to Olddraconicmodels' {@code isEnabled()}.
 *
 * The selected resource packs are scanned for the mod's pack id only when the selected pack
 * collection changes; otherwise the previous answer is returned.
 */
@Mixin(targets = "com.nottouchedgrass.olddraconicmodels.Olddraconicmodels", remap = false)
public abstract class OlddraconicmodelsMixin {

    @Unique
    private static final String goatandtweaks$PACK_ID = "mod/olddraconicmodels:olddraconicmodels";

    @Unique
    private static Collection<Pack> goatandtweaks$lastSelected;

    @Unique
    private static boolean goatandtweaks$enabled;

    @Overwrite
    public static boolean isEnabled() {
        Minecraft mc = Minecraft.getInstance();
        if (!mc.isRunning()) {
            return false;
        }
        Collection<Pack> selected = mc.getResourcePackRepository().getSelectedPacks();
        // The comparison is by reference; on the first call the field is still null, so any
        // collection triggers a scan.
        if (selected != goatandtweaks$lastSelected) {
            goatandtweaks$enabled = selected.stream()
                    .anyMatch(pack -> goatandtweaks$PACK_ID.equals(pack.getId()));
            goatandtweaks$lastSelected = selected;
        }
        return goatandtweaks$enabled;
    }
}
