/*
 * Keeps wandering-trader scroll offers at RARE rarity or below. The first injector swaps a spell
 * that is already too rare at level 1 for one from the trade's own filter. The second lowers the
 * level until the spell's rarity at that level fits. The two share the chosen spell through
 * goatandtweaks$spell, so the level cap relies on getOffer storing the spell local before the
 * level local.
 */
package net.veldevia.goatandtweaks.mixin;

import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.SpellRarity;
import io.redspace.ironsspellbooks.loot.SpellFilter;
import io.redspace.ironsspellbooks.player.AdditionalWanderingTrades;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(value = AdditionalWanderingTrades.RandomScrollTrade.class, remap = false)
public abstract class IronsScrollTradeRarityMixin {

    @Shadow @Final protected SpellFilter spellFilter;

    /**
     * Holds the spell chosen in the latest getOffer call on this trade instance; it is overwritten
     * on every call.
     */
    @Unique private AbstractSpell goatandtweaks$spell;

    /**
     * Runs at the first AbstractSpell local stored in getOffer, and also captures the trader and
     * random arguments.
     */
    @ModifyVariable(method = "getOffer", at = @At("STORE"), ordinal = 0)
    private AbstractSpell goatandtweaks$noTooRareSpell(AbstractSpell spell, Entity trader, RandomSource random) {
        // The none spell is left alone. Being too rare at level 1 means no level of the spell
        // could fit.
        if (spell != SpellRegistry.none() && goatandtweaks$tooRare(spell, 1)) {
            AbstractSpell nonTooRare = this.spellFilter.getRandomSpell(random, s -> !goatandtweaks$tooRare(s, 1));
            // If the filter finds no suitable spell, the original is kept. The level cap then
            // lowers it to 1, which still leaves it too rare.
            if (nonTooRare != SpellRegistry.none()) spell = nonTooRare;
        }
        this.goatandtweaks$spell = spell;
        return spell;
    }

    @ModifyVariable(method = "getOffer", at = @At("STORE"), ordinal = 0)
    private int goatandtweaks$capLevel(int level) {
        AbstractSpell spell = this.goatandtweaks$spell;
        if (spell == null || spell == SpellRegistry.none()) return level;

        // Never goes below 1. For example, if the spell is too rare at levels 5 and 4 but RARE at
        // 3, a starting level of 5 ends at 3.
        while (level > 1 && goatandtweaks$tooRare(spell, level)) {
            level--;
        }

        return level;
    }

    @Unique
    private static boolean goatandtweaks$tooRare(AbstractSpell spell, int level) {
        // Compares the numeric rarity values, so anything strictly above RARE counts as too rare.
        return spell.getRarity(level).getValue() > SpellRarity.RARE.getValue();
    }
}
