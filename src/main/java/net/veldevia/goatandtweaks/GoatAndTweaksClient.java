/*
 * Client-only entry point for the same mod id: it updates the window title once client setup runs
 * and, when irons_spellbooks is loaded, registers the spell bar respawn handler on the game event
 * bus.
 */
package net.veldevia.goatandtweaks;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.veldevia.goatandtweaks.compat.ironsspellbooks.SpellBarRespawnRefresh;

@Mod(value = GoatAndTweaks.MODID, dist = Dist.CLIENT)
public class GoatAndTweaksClient {
    public GoatAndTweaksClient(IEventBus modEventBus) {
        modEventBus.addListener(this::onClientSetup);

        if (ModList.get().isLoaded("irons_spellbooks")) {
            NeoForge.EVENT_BUS.register(SpellBarRespawnRefresh.class);
        }
    }

    private void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork runs the title update on the main thread after parallel setup, instead of on
        // the thread delivering this event.
        event.enqueueWork(() -> Minecraft.getInstance().updateTitle());
    }
}
