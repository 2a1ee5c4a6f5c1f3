/*
 * Mod entry point: registers the startup config, then wires each optional integration only when
 * every mod it depends on is loaded. Most integrations are handler classes registered on the game
 * event bus (NeoForge.EVENT_BUS), whose static subscriber methods then receive game events. One
 * integration is set up by a direct init call instead. Molten vents also adds a listener on the
 * mod event bus. Integrations whose mods are absent are never registered here.
 */
package net.veldevia.goatandtweaks;

import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.veldevia.goatandtweaks.compat.AntRivalry;
import net.veldevia.goatandtweaks.compat.bossesRise.BossesRiseCombatRoll;
import net.veldevia.goatandtweaks.compat.moltenvents.MoltenVentGeyser;
import net.veldevia.goatandtweaks.compat.moltenvents.MoltenVentTank;
import net.veldevia.goatandtweaks.compat.spellEngine.SpellBookBonus;
import net.veldevia.goatandtweaks.compat.spellEngine.SpellBookWeaponSkills;
import net.veldevia.goatandtweaks.compat.weaponMod.WeaponmodMobs;
import net.veldevia.goatandtweaks.config.GoatConfig;
import net.veldevia.goatandtweaks.spawning.TierSpawns;

import org.slf4j.Logger;

@Mod(GoatAndTweaks.MODID)
public class GoatAndTweaks {
    public static final String MODID = "goatandtweaks";
    public static final Logger LOGGER = LogUtils.getLogger();

    public GoatAndTweaks(IEventBus modEventBus, ModContainer container) {
        // The config is registered before any integration is wired; the handlers read their
        // switches and values from it through GoatConfig.get.
        container.registerConfig(ModConfig.Type.STARTUP, GoatConfig.SPEC);

        ModList list = ModList.get();
        IEventBus forgeBus = NeoForge.EVENT_BUS;

        if (list.isLoaded("weaponmod")) {
            forgeBus.register(WeaponmodMobs.class);
        }

        // Both mods are required; with only one present, neither spell book handler is registered.
        if (list.isLoaded("spell_engine") && list.isLoaded("curios")) {
            forgeBus.register(SpellBookWeaponSkills.class);
            forgeBus.register(SpellBookBonus.class);
        }

        if (list.isLoaded("block_factorys_bosses") && list.isLoaded("combat_roll")) {
            BossesRiseCombatRoll.init();
        }

        if (list.isLoaded("apotheosis")) {
            forgeBus.register(TierSpawns.class);
        }

        if (list.isLoaded("spawn") && list.isLoaded("alexsmobs")) {
            forgeBus.register(AntRivalry.class);
        }

        if (list.isLoaded("molten_vents")) {
            forgeBus.register(MoltenVentGeyser.class);
            // Capability registration happens on the mod event bus, so this listener goes on
            // modEventBus and not on forgeBus like the geyser handler.
            modEventBus.addListener(MoltenVentTank::registerCapabilities);
        }
    }
}
