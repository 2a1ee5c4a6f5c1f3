/*
 * Decides for each mixin whether it is applied, by matching its class name against package
 * prefixes or exact names under this mod's mixin package. It then checks that the mods that mixin
 * targets are installed. Mod presence comes from LoadingModList, which is available this early in
 * loading. Any mixin matched by no rule is applied. The remaining plugin hooks do nothing, and
 * getMixins adds no extra mixins.
 */
package net.veldevia.goatandtweaks;

import java.util.List;
import java.util.Set;

import net.neoforged.fml.loading.LoadingModList;

import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

public class GoatAndTweaksMixinPlugin implements IMixinConfigPlugin {
    /**
     * The trailing dot lets prefix rules select whole subpackages, e.g. MIXIN_PACKAGE + "dmr."
     * matches every mixin in the dmr subpackage.
     */
    private static final String MIXIN_PACKAGE = "net.veldevia.goatandtweaks.mixin.";

    @Override
    public void onLoad(String mixinPackage) {
    }

    @Override
    public String getRefMapperConfig() {
        return null;
    }

    @Override
    public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
        // Rules are tested top to bottom and the first match decides. When a name fits several
        // rules, only the earliest one counts.
        if (mixinClassName.startsWith(MIXIN_PACKAGE + "musicdiscmaker.")) {
            return isModLoaded("music_disc_maker");
        }
        if (mixinClassName.startsWith(MIXIN_PACKAGE + "olddraconicmodels.")) {
            return isModLoaded("olddraconicmodels");
        }
        if (mixinClassName.startsWith(MIXIN_PACKAGE + "infernalexp.")) {
            return isModLoaded("infernalexp");
        }
        if (mixinClassName.startsWith(MIXIN_PACKAGE + "nomansland.")) {
            return isModLoaded("nomansland");
        }
        if (mixinClassName.startsWith(MIXIN_PACKAGE + "redstonegolem.")) {
            return isModLoaded("redstonegolem");
        }
        if (mixinClassName.startsWith(MIXIN_PACKAGE + "royalvariations.")) {
            return isModLoaded("royalvariations");
        }
        if (mixinClassName.equals(MIXIN_PACKAGE + "BetterCombatSwingMixin")
                || mixinClassName.equals(MIXIN_PACKAGE + "IronsCastKeyMixin")) {
            return isModLoaded("bettercombat") && isModLoaded("irons_spellbooks");
        }
        if (mixinClassName.equals(MIXIN_PACKAGE + "IronsScrollTradeRarityMixin")) {
            return isModLoaded("irons_spellbooks");
        }
        if (mixinClassName.equals(MIXIN_PACKAGE + "ToroHealthHudMixin")) {
            return isModLoaded("torohealth");
        }
        if (mixinClassName.equals(MIXIN_PACKAGE + "SpellEngineWeaponSkillMixin")) {
            return isModLoaded("spell_engine") && isModLoaded("curios");
        }
        // This exact-name rule must stay above the broader ironsspellbooks. prefix rule. Otherwise
        // this mixin would require curios instead of accessories.
        if (mixinClassName.equals(MIXIN_PACKAGE + "ironsspellbooks.AccessoriesSyncMixin")) {
            return isModLoaded("irons_spellbooks") && isModLoaded("accessories");
        }
        if (mixinClassName.startsWith(MIXIN_PACKAGE + "ironsspellbooks.")) {
            return isModLoaded("irons_spellbooks") && isModLoaded("curios");
        }
        // This prefix has no trailing dot. It matches classes directly in the mixin package whose
        // simple name begins with BossesRise, not a subpackage.
        if (mixinClassName.startsWith(MIXIN_PACKAGE + "BossesRise")) {
            return isModLoaded("block_factorys_bosses");
        }
        if (mixinClassName.startsWith(MIXIN_PACKAGE + "traveloptics.")) {
            return isModLoaded("traveloptics");
        }
        if (mixinClassName.startsWith(MIXIN_PACKAGE + "dmr.")) {
            return isModLoaded("dmr");
        }
        if (mixinClassName.startsWith(MIXIN_PACKAGE + "weaponmod.")) {
            return isModLoaded("weaponmod");
        }
        if (mixinClassName.startsWith(MIXIN_PACKAGE + "ftbquests.")) {
            // All three mods must be present; missing any one of them skips every mixin in this
            // subpackage.
            return isModLoaded("ftbquests") && isModLoaded("modern_industrialization") && isModLoaded("emi");
        }
        if (mixinClassName.startsWith(MIXIN_PACKAGE + "moltenvents.")) {
            return isModLoaded("molten_vents");
        }
        if (mixinClassName.startsWith(MIXIN_PACKAGE + "alexsmobs.")) {
            return isModLoaded("alexsmobs");
        }
        if (mixinClassName.startsWith(MIXIN_PACKAGE + "threateninglymobs.")) {
            return isModLoaded("threateningly_mobs");
        }
        if (mixinClassName.startsWith(MIXIN_PACKAGE + "tfmg.")) {
            return isModLoaded("tfmg") && isModLoaded("modern_industrialization");
        }
        // Unmatched mixins, including any outside MIXIN_PACKAGE, always apply. A new integration
        // mixin needs its own rule above, or it loads even when its target mod is missing.
        return true;
    }

    private static boolean isModLoaded(String modId) {
        // A null mod file means no mod with this id was found at loading time.
        return LoadingModList.get().getModFileById(modId) != null;
    }

    @Override
    public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) {
    }

    @Override
    public List<String> getMixins() {
        return null;
    }

    @Override
    public void preApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
    }

    @Override
    public void postApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
    }
}
