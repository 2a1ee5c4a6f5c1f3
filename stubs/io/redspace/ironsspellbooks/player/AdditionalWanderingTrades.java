// Stand-in for Iron's Spells' AdditionalWanderingTrades (io.redspace.ironsspellbooks.player.AdditionalWanderingTrades):
// the wandering trader's random scroll trade, which picks a spell from its filter, then a level, and sells a scroll.
package io.redspace.ironsspellbooks.player;

import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.SpellData;
import io.redspace.ironsspellbooks.loot.SpellFilter;
import io.redspace.ironsspellbooks.registries.ComponentRegistry;
import io.redspace.ironsspellbooks.registries.ItemRegistry;

import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;

public final class AdditionalWanderingTrades {
    private AdditionalWanderingTrades() {}

    public static class RandomScrollTrade {
        protected final SpellFilter spellFilter;

        public RandomScrollTrade(SpellFilter spellFilter) {
            this.spellFilter = spellFilter;
        }

        public MerchantOffer getOffer(Entity trader, RandomSource random) {
            AbstractSpell spell = spellFilter.getRandomSpell(random, s -> s != SpellRegistry.none());
            if (spell == SpellRegistry.none()) return null;
            int level = spell.getMinLevel() + random.nextInt(spell.getMaxLevel() - spell.getMinLevel() + 1);
            ItemStack scroll = new ItemStack(ItemRegistry.SCROLL);
            scroll.set(ComponentRegistry.SPELL_CONTAINER, List.of(new SpellData(spell, level)));
            int price = 8 + 8 * spell.getRarity(level).getValue();
            return new MerchantOffer(new ItemCost(Items.EMERALD, price), scroll, 1, 5, 0.05F);
        }
    }
}
