// Stand-in for Old Draconic Models' main class: the old models are on while its resource pack is selected.
package com.nottouchedgrass.olddraconicmodels;

import net.minecraft.client.Minecraft;

public class Olddraconicmodels {
    public static final String PACK_ID = "mod/olddraconicmodels:olddraconicmodels";

    public static boolean isEnabled() {
        Minecraft mc = Minecraft.getInstance();
        return mc.isRunning() && mc.getResourcePackRepository().getSelectedPacks().stream()
                .anyMatch(pack -> PACK_ID.equals(pack.getId()));
    }
}
