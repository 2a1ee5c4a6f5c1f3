// Stand-in for Old Draconic Models' main class (com.nottouchedgrass.olddraconicmodels.Olddraconicmodels): the old
// models are on while the mod's resource pack is among the selected packs.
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
