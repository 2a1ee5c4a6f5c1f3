/*
 * Draws 200 wandering-trader scroll offers from a RandomScrollTrade with a default SpellFilter.
 * The random source is seeded with 1, so every run sees the same sequence. For each offer the test
 * reads the first spell in the result's spell container and compares its rarity at that level with
 * RARE by numeric value.
 */
package net.veldevia.goatandtweaks;

import static org.junit.jupiter.api.Assertions.assertTrue;

import io.redspace.ironsspellbooks.api.spells.SpellData;
import io.redspace.ironsspellbooks.api.spells.SpellRarity;
import io.redspace.ironsspellbooks.loot.SpellFilter;
import io.redspace.ironsspellbooks.player.AdditionalWanderingTrades.RandomScrollTrade;
import io.redspace.ironsspellbooks.registries.ComponentRegistry;
import net.minecraft.util.RandomSource;
import org.junit.jupiter.api.Test;

/** J18: the wandering trader's scroll offers stay at RARE or below. */
class IronsScrollTradeRarityTest {
    @Test
    void scrollOffersNeverExceedRare() {
        RandomScrollTrade trade = new RandomScrollTrade(new SpellFilter());
        RandomSource random = RandomSource.create(1);
        for (int i = 0; i < 200; i++) {
            SpellData data = trade.getOffer(null, random).getResult().get(ComponentRegistry.SPELL_CONTAINER).get(0);
            // data::toString is a supplier, so the failure message is built only when an offer is
            // too rare.
            assertTrue(data.spell().getRarity(data.level()).getValue() <= SpellRarity.RARE.getValue(), data::toString);
        }
    }
}
