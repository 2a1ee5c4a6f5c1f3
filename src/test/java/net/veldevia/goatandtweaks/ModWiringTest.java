/*
 * Boots with only weaponmod, spell_engine and block_factorys_bosses loaded, plus a spell_books tag
 * that names the rogue book registered here. The single test then checks the effects of
 * integration wiring. Zombies get the weaponmod gun goal. The knight helmet's tooltip gains no
 * lines, and a spell book in the curios "spellbook" slot leaves attack speed unchanged. The
 * tierspawns dump command does not succeed from the console.
 */
package net.veldevia.goatandtweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import host.boot.Boot;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.spell_engine.api.spell.SpellDataComponents;
import net.spell_engine.api.spell.container.SpellContainer;
import net.unusual.block_factorys_bosses.BlockFactorysBossesMod;
import net.veldevia.goatandtweaks.compat.weaponMod.WeaponmodGunGoal;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import top.theillusivec4.curios.api.CuriosApi;

/** J1: the mod's constructor wires an integration only when every mod it needs is loaded. */
class ModWiringTest {
    @TempDir
    static Path gameDir;

    /**
     * The book is registered as a static field, so the item already has its spell container when
     * the server loads the spell_books tag naming "rogues:rogue_spell_book".
     */
    static final Item BOOK = Registry.register(BuiltInRegistries.ITEM, "rogues:rogue_spell_book", new Item(new Item.Properties()
            .component(SpellDataComponents.SPELL_CONTAINER, new SpellContainer(SpellContainer.ContentType.MAGIC, "rogues:spell_book/rogue", List.of()))));

    @BeforeAll
    static void start() throws Exception {
        // The mod set must be in place before Hosted.start, since the constructor reads it during
        // startup.
        Boot.setMods(Boot.parse("weaponmod,spell_engine,block_factorys_bosses"));
        Hosted.data(gameDir, "spell_engine/tags/item/spell_books.json", "{\"values\": [\"rogues:rogue_spell_book\"]}");
        Hosted.start(gameDir, "");
    }

    @Test
    void onlyIntegrationsWithAllTheirModsAreWired() {
        Zombie zombie = Hosted.spawn(EntityType.ZOMBIE, 0, 64, 0);
        assertTrue(zombie.goalSelector.getAvailableGoals().stream().anyMatch(g -> g.getGoal() instanceof WeaponmodGunGoal));

        List<Component> lines = new ArrayList<>();
        NeoForge.EVENT_BUS.post(new ItemTooltipEvent(new ItemStack(BlockFactorysBossesMod.KNIGHT_HELMET), null, lines));
        // An empty list means no tooltip listener added anything for the knight helmet.
        assertEquals(List.of(), lines);

        ServerPlayer player = Hosted.player(0, 64, 0);
        double speed = player.getAttributeValue(Attributes.ATTACK_SPEED);
        CuriosApi.getCuriosInventory(player).get().setEquippedCurio("spellbook", 0, new ItemStack(BOOK));
        // The speed read before equipping must equal the speed after, so the book added no
        // attack-speed change.
        assertEquals(speed, player.getAttributeValue(Attributes.ATTACK_SPEED));

        var console = Hosted.server.createCommandSourceStack();
        // The console command returns 0 here rather than a success count.
        assertEquals(0, Hosted.server.getCommands().performPrefixedCommand(console, "goatandtweaks tierspawns dump"));
    }
}
