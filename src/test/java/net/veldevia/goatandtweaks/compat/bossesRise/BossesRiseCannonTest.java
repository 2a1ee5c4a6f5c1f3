/*
 * Writes a pickaxes item tag holding only the iron pickaxe, then starts the server. A cannon is
 * spawned with a survival player one block away. A hit with an iron sword must leave the cannon at
 * full health; a hit with the iron pickaxe must lower it.
 */
package net.veldevia.goatandtweaks.compat.bossesRise;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.unusual.block_factorys_bosses.BlockFactorysBossesMod;
import net.unusual.block_factorys_bosses.entity.decoration.CannonEntity;
import net.veldevia.goatandtweaks.Hosted;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J11: a survival player's hit on the cannon goes through only with a pickaxe. */
class BossesRiseCannonTest {
    @TempDir
    static Path gameDir;

    @BeforeAll
    static void start() throws Exception {
        // Only the iron pickaxe is in the tag, so the sword is outside it and the pickaxe is
        // inside it.
        Hosted.data(gameDir, "minecraft/tags/item/pickaxes.json", "{\"values\": [\"minecraft:iron_pickaxe\"]}");
        Hosted.start(gameDir, "");
    }

    @Test
    void onlyAPickaxeHitGoesThrough() {
        CannonEntity cannon = Hosted.spawn(BlockFactorysBossesMod.CANNON, 0, 64, 0);
        ServerPlayer player = Hosted.player(1, 64, 0);
        player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.IRON_SWORD));
        player.attack(cannon);
        // Health still equal to max shows the sword hit caused no damage at all.
        assertEquals(cannon.getMaxHealth(), cannon.getHealth());
        player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.IRON_PICKAXE));
        player.attack(cannon);
        assertTrue(cannon.getHealth() < cannon.getMaxHealth());
    }
}
