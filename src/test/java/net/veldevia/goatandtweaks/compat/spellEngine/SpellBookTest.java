/*
 * Checks Spell Engine spell books worn in a curios spellbook slot. The static initializer
 * registers a rogue book and a dagger under the rogues namespace, each with a spell container, and
 * start writes a tag that makes the book a spell book before the server starts. The tests cover
 * the book's attribute bonuses, a held dagger's skill counting only with a book worn, and a
 * stripped dagger regaining its skill at login.
 */
package net.veldevia.goatandtweaks.compat.spellEngine;

import static net.spell_engine.api.spell.SpellDataComponents.SPELL_CONTAINER;
import static net.spell_engine.api.spell.container.SpellContainer.ContentType.MAGIC;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;

import net.combat_roll.CombatRollMod;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.spell_engine.api.spell.container.SpellContainer;
import net.spell_engine.internals.container.SpellContainerSource;
import net.veldevia.goatandtweaks.Hosted;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import top.theillusivec4.curios.api.CuriosApi;

/** J14 spell book bonuses and J15 weapon skills that need a worn spell book. */
class SpellBookTest {
    @TempDir
    static Path gameDir;
    /**
     * SKILL is both the dagger's default container and the expected value in the asserts, so they
     * check that this very container comes back.
     */
    static final SpellContainer SKILL = new SpellContainer(MAGIC, "", List.of("rogues:throw"));
    static final Item BOOK = item("rogue_spell_book", new SpellContainer(MAGIC, "rogues:spell_book/rogue", List.of()));
    static final Item DAGGER = item("dagger", SKILL);

    static Item item(String name, SpellContainer container) {
        return Registry.register(BuiltInRegistries.ITEM, "rogues:" + name, new Item(new Item.Properties().component(SPELL_CONTAINER, container)));
    }

    @BeforeAll
    static void start() throws Exception {
        Hosted.data(gameDir, "spell_engine/tags/item/spell_books.json", "{\"values\": [\"rogues:rogue_spell_book\"]}");
        Hosted.start(gameDir, "");
    }

    static void wearBook(ServerPlayer player) {
        CuriosApi.getCuriosInventory(player).get().setEquippedCurio("spellbook", 0, new ItemStack(BOOK));
    }

    @Test
    void wornRogueBookAddsItsBonuses() {
        ServerPlayer player = Hosted.player(0, 64, 0);
        wearBook(player);
        // Against a player's base attack speed of 4.0 and movement speed of 0.1, the book adds 0.2
        // and 0.01.
        assertEquals(4.2, player.getAttributeValue(Attributes.ATTACK_SPEED), 1e-9);
        assertEquals(0.11, player.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-9);
        assertEquals(3, player.getAttributeValue(CombatRollMod.COUNT));
    }

    @Test
    void heldWeaponSkillCountsOnlyWithABookWorn() {
        ServerPlayer player = Hosted.player(0, 64, 0);
        player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(DAGGER));
        SpellContainerSource.update(player);
        assertEquals(List.of(), player.spellContainerCache().get("main_hand"));
        wearBook(player);
        // The curios source is marked dirty after the book is put on, so the next update rebuilds
        // from the new worn items.
        SpellContainerSource.setDirty(player, "curios");
        SpellContainerSource.update(player);
        assertEquals(SKILL, player.spellContainerCache().get("main_hand").get(0).container());
    }

    @Test
    void loginRestoresAStrippedWeaponSkill() {
        ServerPlayer player = new ServerPlayer(Hosted.level, "joining");
        ItemStack stripped = new ItemStack(DAGGER);
        // Only this stack gets an empty container. It goes into ender chest slot 3, which the
        // login restore is expected to reach.
        stripped.set(SPELL_CONTAINER, new SpellContainer(MAGIC, "", List.of()));
        player.getEnderChestInventory().setItem(3, stripped);
        Hosted.server.getPlayerList().placeNewPlayer(player);
        // The assert reads the same stack object, so the restore changes the stored stack in
        // place.
        assertEquals(SKILL, stripped.get(SPELL_CONTAINER));
    }
}
