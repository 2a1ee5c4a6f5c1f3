/*
 * Makes weapon-skill spell containers on held items count only while a spell book is worn as a
 * curio. onUpdate and filter work on Spell Engine's per-player container cache and its per-source
 * container lists. onUpdate clears the hand entries when there is no curios entry. filter removes
 * weapon-skill containers from hand sources when hasSpellBook is false. The login handler walks
 * the player's inventory and ender chest and puts the original weapon-skill container back on
 * stacks whose container has no spell ids.
 */
package net.veldevia.goatandtweaks.compat.spellEngine;

import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.spell_engine.api.spell.SpellDataComponents;
import net.spell_engine.api.spell.container.SpellContainer;
import net.spell_engine.internals.container.SpellAssignments;
import net.spell_engine.internals.container.SpellContainerSource;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * Weapon-skill spell containers (no pool, spells listed by id) on items held in
 * the main or off hand only count while a spell book is worn in a curio slot.
 *
 *   - the hand entries of Spell Engine's container cache are dropped while the
 *     cache has no curios entry, so they are rebuilt;
 *   - hand containers are filtered of weapon skills when no spell book is worn;
 *   - on login, stacks whose container was stripped of all spells get the item's
 *     original weapon-skill container back.
 */
public final class SpellBookWeaponSkills {

    private SpellBookWeaponSkills() {}

    /**
     * Item tag spell_engine:spell_books; SpellBookBonus also uses it to recognise a worn book.
     */
    public static final TagKey<Item> SPELL_BOOKS =
            ItemTags.create(ResourceLocation.fromNamespaceAndPath("spell_engine", "spell_books"));

    // Source names used as keys in Spell Engine's spell container cache.
    private static final String MAIN_HAND = "main_hand";
    private static final String OFF_HAND = "off_hand";
    private static final String CURIOS = "curios";

    public static boolean hasSpellBook(Player player) {
        // Gives false both when the player has no curios inventory and when no worn stack is in
        // the tag.
        return CuriosApi.getCuriosInventory(player)
                .map(inv -> inv.findFirstCurio(stack -> stack.is(SPELL_BOOKS)).isPresent())
                .orElse(false);
    }

    /**
     * True for a magic or archery container that binds NO spells through a pool
     * but lists spells directly by id.
     */
    public static boolean isWeaponSkill(SpellContainer container) {
        if (container == null) return false;
        SpellContainer.ContentType access = container.access();
        if (access != SpellContainer.ContentType.MAGIC && access != SpellContainer.ContentType.ARCHERY) {
            return false;
        }
        // Needs an empty pool and at least one id. A container with a pool, or with neither pool
        // nor ids, is not a weapon skill.
        return container.pool().isEmpty() && !container.spell_ids().isEmpty();
    }

    /** Drops the cached main- and off-hand containers while the cache has no
     *  curios entry, so they are rebuilt. */
    public static void onUpdate(Player player) {
        Map<String, List<SpellContainerSource.SourcedContainer>> cache =
                ((SpellContainerSource.Owner) player).spellContainerCache();
        // Only the two hand keys are removed; other sources stay cached, and nothing changes once
        // a curios entry exists.
        if (!cache.containsKey(CURIOS)) {
            cache.remove(MAIN_HAND);
            cache.remove(OFF_HAND);
        }
    }

    /**
     * For the main- and off-hand sources, removes weapon-skill containers when the
     * player wears no spell book; other containers are kept.
     */
    public static List<SpellContainerSource.SourcedContainer> filter(
            Player player, String sourceName, List<SpellContainerSource.SourcedContainer> containers) {
        // Sources other than the two hands pass through unchanged, and the same list object is
        // returned whenever nothing is removed.
        if (!MAIN_HAND.equals(sourceName) && !OFF_HAND.equals(sourceName)) return containers;
        // Checked before hasSpellBook, so the curios lookup runs only when a weapon skill is
        // actually present.
        if (containers.stream().noneMatch(c -> isWeaponSkill(c.container()))) return containers;
        if (hasSpellBook(player)) return containers;
        // Stream.toList returns an unmodifiable list holding the non-weapon-skill containers in
        // their original order.
        return containers.stream().filter(c -> !isWeaponSkill(c.container())).toList();
    }

    /** The item's own spell container: its default component, or else Spell
     *  Engine's assignment for the item. */
    private static SpellContainer original(ItemStack stack) {
        // Reads the item's default components, not the stack's, so changes made to the stack do
        // not affect the result.
        SpellContainer def = stack.getItem().components().get(SpellDataComponents.SPELL_CONTAINER);
        if (def != null) return def;
        // isWeaponSkill treats a null result from here as not a weapon skill, so restore then
        // leaves the stack unchanged.
        return SpellAssignments.containerForItem(BuiltInRegistries.ITEM.getKey(stack.getItem()));
    }

    /** Restores stripped weapon-skill containers in the player's inventory and
     *  ender chest on login. */
    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        Player player = event.getEntity();
        restoreAll(player.getInventory());
        restoreAll(player.getEnderChestInventory());
    }

    private static void restoreAll(Container container) {
        // Visits every slot, empty ones included; restore returns early for them.
        for (int i = 0; i < container.getContainerSize(); i++) {
            restore(container.getItem(i));
        }
    }

    /** Resets a stack's container to the item's original, but only if the stack's
     *  container has no spells and the original is a weapon skill. */
    private static void restore(ItemStack stack) {
        if (stack.isEmpty()) return;
        SpellContainer current = stack.get(SpellDataComponents.SPELL_CONTAINER);
        // Stacks with no container, or with any spell id, are left alone, so only emptied
        // containers are touched.
        if (current == null || !current.spell_ids().isEmpty()) return;

        SpellContainer orig = original(stack);
        if (!isWeaponSkill(orig)) return;

        // When the original comes from the item's default components it is set on the stack
        // explicitly. When it came from SpellAssignments, the stack's own component is removed
        // instead of being set.
        if (stack.getItem().components().get(SpellDataComponents.SPELL_CONTAINER) != null) {
            stack.set(SpellDataComponents.SPELL_CONTAINER, orig);
        } else {
            stack.remove(SpellDataComponents.SPELL_CONTAINER);
        }
    }

}
