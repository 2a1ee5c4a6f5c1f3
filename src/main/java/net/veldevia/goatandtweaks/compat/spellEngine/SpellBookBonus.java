/*
 * Handles the Curios attribute-modifier event to give extra attributes to a worn spell book. The
 * stack must be in the spell_engine spell_books tag and carry a spell container whose pool is a
 * key of BONUSES. For each listed bonus the attribute is resolved from the registry and a modifier
 * is added. The modifier id is built from the attribute id and the curio slot id, so each
 * attribute and slot pair gets its own id.
 */
package net.veldevia.goatandtweaks.compat.spellEngine;

import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.spell_engine.api.spell.SpellDataComponents;
import net.spell_engine.api.spell.container.SpellContainer;

import top.theillusivec4.curios.api.event.CurioAttributeModifierEvent;

/**
 * Adds stat bonuses to spell books worn in a curio slot, chosen by the spell
 * pool of the book's spell container.
 */
public final class SpellBookBonus {

    private SpellBookBonus() {}

    private record Bonus(String attribute, double amount, AttributeModifier.Operation operation) {}

    /**
     * ADD_MULTIPLIED_BASE adds amount times the base value, so 0.1 is +10% of base. ADD_VALUE adds
     * the amount as is, as with the one extra combat_roll:count.
     */
    private static final AttributeModifier.Operation PERCENT = AttributeModifier.Operation.ADD_MULTIPLIED_BASE;
    private static final AttributeModifier.Operation FLAT = AttributeModifier.Operation.ADD_VALUE;

    /** spell_container({pool}) -> stat bonuses granted while that spell book is worn. */
    private static final Map<String, List<Bonus>> BONUSES = Map.of(
            "archers:spell_book/archer", List.of(
                    new Bonus("ranged_weapon:haste", 0.1, PERCENT),
                    new Bonus("ranged_weapon:damage", 0.1, PERCENT)),
            "rogues:spell_book/rogue", List.of(
                    new Bonus("minecraft:generic.attack_speed", 0.05, PERCENT),
                    new Bonus("combat_roll:count", 1, FLAT),
                    new Bonus("minecraft:generic.movement_speed", 0.1, PERCENT)),
            "rogues:spell_book/warrior", List.of(
                    new Bonus("minecraft:generic.attack_damage", 0.1, PERCENT),
                    new Bonus("minecraft:generic.armor", 0.1, PERCENT)));

    @SubscribeEvent
    public static void onCurioModifiers(CurioAttributeModifierEvent event) {
        ItemStack stack = event.getItemStack();
        if (!stack.is(SpellBookWeaponSkills.SPELL_BOOKS)) return;

        SpellContainer container = stack.get(SpellDataComponents.SPELL_CONTAINER);
        if (container == null) return;

        // A pool with no entry, the empty pool included, gets no bonus.
        List<Bonus> bonuses = BONUSES.get(container.pool());
        if (bonuses == null) return;

        // The slot id becomes part of each modifier id, so it is reduced to
        // characters valid in a resource location path.
        String slot = (event.getId().getNamespace() + "/" + event.getId().getPath())
                .replaceAll("[^a-z0-9/._-]", "_");

        for (Bonus bonus : bonuses) {
            // parse throws on a malformed id, so every attribute string in BONUSES must be a valid
            // resource location. An attribute that is not registered is skipped by ifPresent.
            ResourceLocation attrId = ResourceLocation.parse(bonus.attribute());
            // Example: minecraft:generic.armor gives the path
            // spell_book_bonus/minecraft/generic_armor/ followed by the cleaned slot string; the
            // dot is replaced because the slot string keeps the attribute parts separate.
            BuiltInRegistries.ATTRIBUTE.getHolder(attrId).ifPresent(attribute ->
                    event.addModifier(attribute, new AttributeModifier(
                            ResourceLocation.fromNamespaceAndPath("goatandtweaks",
                                    "spell_book_bonus/" + attrId.getNamespace() + "/"
                                            + attrId.getPath().replace('.', '_') + "/" + slot),
                            bonus.amount(), bonus.operation())));
        }
    }
}
