// Stand-in for Royal Variations' main class: registers the chosen_victim and undead_rush mob effects.
package com.mongoose.royalvariations;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod(RoyalVariations.MODID)
public class RoyalVariations {
    public static final String MODID = "royalvariations";
    public static final Holder<MobEffect> CHOSEN_VICTIM = effect("chosen_victim", MobEffectCategory.HARMFUL, 0x8B0000);
    public static final Holder<MobEffect> UNDEAD_RUSH = effect("undead_rush", MobEffectCategory.BENEFICIAL, 0x556B2F);

    public RoyalVariations(IEventBus modBus) {}

    private static Holder<MobEffect> effect(String id, MobEffectCategory category, int color) {
        return Registry.registerForHolder(BuiltInRegistries.MOB_EFFECT, ResourceLocation.fromNamespaceAndPath(MODID, id),
                new MobEffect(category, color) {});
    }
}
