/*
 * Starts with a config that sets 3 extra rolls for the full knight set and 2 for the enhanced
 * shield. One player, created at startup, is shared by every test, so equipment set in one test
 * stays on it. rolls reads the player's CombatRollMod.COUNT attribute value. The tests cover the
 * roll count from armour and shield, invulnerability over the ticks after a roll starts, and the
 * set tooltip.
 */
package net.veldevia.goatandtweaks.compat.bossesRise;

import static net.unusual.block_factorys_bosses.BlockFactorysBossesMod.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;

import net.combat_roll.CombatRollMod;
import net.combat_roll.network.ServerNetwork;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.unusual.block_factorys_bosses.attachment.entity.RollAttachment;
import net.veldevia.goatandtweaks.Hosted;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J12 Combat Roll gear: set and shield rolls, dodge grace while rolling, tooltip. */
class BossesRiseCombatRollTest {
    @TempDir
    static Path gameDir;
    static ServerPlayer player;

    @BeforeAll
    static void start() throws Exception {
        Hosted.start(gameDir, "[bossesRise]\nfullSetExtraRolls = 3\nenhancedShieldExtraRolls = 2\n");
        player = Hosted.player(0, 64, 0);
    }

    static double rolls() { return player.getAttributeValue(CombatRollMod.COUNT); }

    @Test
    void fullKnightSetAndOffhandShieldAddRolls() {
        player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(KNIGHT_HELMET));
        player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(KNIGHT_CHESTPLATE));
        player.setItemSlot(EquipmentSlot.LEGS, new ItemStack(KNIGHT_LEGGINGS));
        // Three knight pieces give 2 rolls. The fourth adds fullSetExtraRolls for 2 + 3 = 5.
        // Removing the helmet drops back to 2.
        assertEquals(2, rolls());
        player.setItemSlot(EquipmentSlot.FEET, new ItemStack(KNIGHT_BOOTS));
        assertEquals(5, rolls());
        player.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
        assertEquals(2, rolls());
        player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ENHANCED_SHIELD));
        // The shield in the main hand adds nothing. Moved to the offhand it adds
        // enhancedShieldExtraRolls, for 2 + 2 = 4.
        assertEquals(2, rolls());
        player.setItemSlot(EquipmentSlot.OFFHAND, player.getMainHandItem());
        assertEquals(4, rolls());
    }

    @Test
    void rollStartGivesGraceForTheRollTicks() {
        // Publishing a roll starts it. After 7 ticks the player is still invulnerable; after the
        // 8th tick the grace is over.
        ServerNetwork.handleRollPublish(player, Vec3.ZERO);
        Hosted.tick(7);
        assertTrue(RollAttachment.fromPlayer(player).isInvulnerable());
        Hosted.tick(1);
        assertFalse(RollAttachment.fromPlayer(player).isInvulnerable());
    }

    @Test
    void setPieceTooltipShowsTheBonus() {
        List<Component> lines = new ItemStack(KNIGHT_BOOTS).getTooltipLines(player);
        // The boots tooltip has 4 lines. The third is the "Full set (4 pieces):" header, and the
        // fourth contains the configured 3.
        assertEquals(4, lines.size());
        assertEquals("Full set (4 pieces):", lines.get(2).getString());
        assertTrue(lines.get(3).getString().contains("3"));
    }
}
