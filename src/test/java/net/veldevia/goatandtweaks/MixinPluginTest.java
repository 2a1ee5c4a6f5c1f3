/*
 * Each check sets the loaded mod set through Boot.setMods and asks the plugin about one mixin
 * class name under the mod's mixin package. The tests cover four kinds of rule: rules that need
 * one mod, named rules that need several, the accessories/curios split, and the BossesRise
 * simple-name prefix. A mixin that matches no rule is applied, whether it sits inside or outside
 * the package.
 */
package net.veldevia.goatandtweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Set;

import host.boot.Boot;
import org.junit.jupiter.api.Test;

/** J3: the plugin decides each mixin by the mods found at loading time; the first matching rule wins. */
class MixinPluginTest {
    private static final String MIXIN = "net.veldevia.goatandtweaks.mixin.";
    private final GoatAndTweaksMixinPlugin plugin = new GoatAndTweaksMixinPlugin();

    /**
     * Every call replaces the whole mod set, so no call depends on the mods from an earlier one.
     */
    private boolean applies(String mixin, String... mods) {
        Boot.setMods(Set.of(mods));
        return plugin.shouldApplyMixin("any.Target", MIXIN + mixin);
    }

    @Test
    void eachSingleModRuleNeedsItsMod() {
        // Each pair is a mixin name relative to MIXIN and the single mod it needs. The negative
        // check loads only "curios", which none of these rules needs.
        String[][] rules = {{"musicdiscmaker.A", "music_disc_maker"}, {"olddraconicmodels.A", "olddraconicmodels"},
            {"infernalexp.A", "infernalexp"}, {"nomansland.A", "nomansland"}, {"redstonegolem.A", "redstonegolem"},
            {"royalvariations.A", "royalvariations"}, {"IronsScrollTradeRarityMixin", "irons_spellbooks"},
            {"ToroHealthHudMixin", "torohealth"}, {"traveloptics.A", "traveloptics"}, {"dmr.A", "dmr"},
            {"weaponmod.A", "weaponmod"}, {"moltenvents.A", "molten_vents"}, {"alexsmobs.A", "alexsmobs"},
            {"threateninglymobs.A", "threateningly_mobs"}};
        for (String[] rule : rules) {
            assertEquals(true, applies(rule[0], rule[1]), rule[0]);
            assertEquals(false, applies(rule[0], "curios"), rule[0]);
        }
    }

    @Test
    void namedRulesNeedEveryMod() {
        // BetterCombatSwingMixin applies with bettercombat and irons_spellbooks together.
        // IronsCastKeyMixin is refused with bettercombat alone.
        assertEquals(true, applies("BetterCombatSwingMixin", "bettercombat", "irons_spellbooks"));
        assertEquals(false, applies("IronsCastKeyMixin", "bettercombat"));
        assertEquals(false, applies("SpellEngineWeaponSkillMixin", "spell_engine"));
        // ftbquests with emi is still refused. The rule only passes once modern_industrialization
        // is loaded too, and the tfmg package needs the same extra mod.
        assertEquals(false, applies("ftbquests.BuiltMultiblockTaskClickMixin", "ftbquests", "emi"));
        assertEquals(true, applies("ftbquests.BuiltMultiblockTaskClickMixin", "ftbquests", "emi", "modern_industrialization"));
        assertEquals(false, applies("tfmg.A", "tfmg"));
        assertEquals(true, applies("tfmg.A", "tfmg", "modern_industrialization"));
    }

    @Test
    void accessoriesSyncNeedsAccessoriesNotCurios() {
        assertEquals(true, applies("ironsspellbooks.AccessoriesSyncMixin", "irons_spellbooks", "accessories"));
        assertEquals(false, applies("ironsspellbooks.AccessoriesSyncMixin", "irons_spellbooks", "curios"));
        assertEquals(true, applies("ironsspellbooks.CuriosSyncMixin", "irons_spellbooks", "curios"));
    }

    @Test
    void bossesRisePrefixIsTheSimpleNameOnly() {
        // The prefix rule matches the simple class name "BossesRise...", so it needs
        // block_factorys_bosses. With no mods loaded the RollAttachment mixin is therefore
        // refused, while the lower-case package "bossesrise." matches no rule and applies.
        assertEquals(true, applies("BossesRiseCannonMixin", "block_factorys_bosses"));
        assertEquals(false, applies("BossesRiseRollAttachmentMixin"));
        assertEquals(true, applies("bossesrise.CannonMixin"));
    }

    @Test
    void unmatchedMixinsAlwaysApply() {
        assertEquals(true, applies("WanderingTraderSpawnDelayMixin"));
        // A mixin outside the MIXIN package is applied.
        assertEquals(true, plugin.shouldApplyMixin("any.Target", "other.mod.mixin.SomeMixin"));
    }
}
