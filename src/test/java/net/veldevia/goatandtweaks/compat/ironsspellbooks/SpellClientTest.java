/*
 * Exercises client-side spell behaviour on the shared Minecraft instance MC, whose level and local
 * player "me" are built once before all tests. One test checks that casting and weapon swings
 * block each other and that the cast key only sends after the swing. The other checks which sync
 * packets, respawns and ticks rebuild the spell bar read through bar(). Both tests share MC, the
 * client magic data and the sent-packet list, so state left by one can reach the other.
 */
package net.veldevia.goatandtweaks.compat.ironsspellbooks;

import static io.redspace.ironsspellbooks.player.ClientInputEvents.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.SpellData;
import io.redspace.ironsspellbooks.network.casting.CastPacket;
import io.redspace.ironsspellbooks.player.ClientMagicData;
import io.redspace.ironsspellbooks.registries.ComponentRegistry;
import io.redspace.ironsspellbooks.registries.ItemRegistry;
import io.wispforest.accessories.networking.client.SyncContainerData;
import net.bettercombat.api.WeaponAttributes;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;
import net.veldevia.goatandtweaks.Hosted;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import top.theillusivec4.curios.common.network.client.CuriosClientPackets;
import top.theillusivec4.curios.common.network.server.sync.SPacketSyncStack;

/** J16 the spell/attack lock and J17 the spell bar refresh, on the client with a local player. */
class SpellClientTest {
    static final Minecraft MC = Minecraft.getInstance();

    @BeforeAll
    static void start(@TempDir Path dir) throws Exception {
        Hosted.start(dir, "");
        MC.level = new ClientLevel(Level.OVERWORLD, Hosted.server.registryAccess());
        MC.player = new LocalPlayer(MC.level, "me");
        MC.level.addEntity(MC.player);
        bar();
    }

    /**
     * Every spell uses the same none() entry, so lists of SpellData differ only by level, and the
     * level shows which book the bar was read from.
     */
    static SpellData spell(int level) { return new SpellData(SpellRegistry.none(), level); }

    static ItemStack book(int level) {
        ItemStack stack = new ItemStack(ItemRegistry.NETHERITE_SPELL_BOOK);
        stack.set(ComponentRegistry.SPELL_CONTAINER, List.of(spell(level)));
        return stack;
    }

    static void hold(LocalPlayer player, int level) { player.setItemSlot(EquipmentSlot.MAINHAND, book(level)); }

    static List<SpellData> bar() { return ClientMagicData.getSpellSelectionManager().getAllSpells(); }

    static void ticks(int n) { for (int i = 0; i < n; i++) MC.tick(); }

    @Test
    void noSwingWhileCastingNoCastMidSwing() {
        ClientMagicData.setCasting(spell(9));
        MC.startUpswing(new WeaponAttributes(3, 0.5));
        assertEquals(0, MC.getUpswingTicks());
        ClientMagicData.setCasting(null);
        MC.startUpswing(new WeaponAttributes(3, 0.5));
        assertEquals(3, MC.getUpswingTicks());
        // Pressing cast during the 3-tick upswing sends nothing; 5 ticks later the swing is over
        // and the same press sends one CastPacket. The exact-list assert also needs SENT_TO_SERVER
        // to hold nothing from earlier.
        handleInputEvent(CAST_KEY, PRESS);
        assertEquals(List.of(), PacketDistributor.SENT_TO_SERVER);
        ticks(5);
        handleInputEvent(CAST_KEY, PRESS);
        assertEquals(List.of(new CastPacket()), PacketDistributor.SENT_TO_SERVER);
    }

    @Test
    void localSyncsAndCloneRefreshTheSpellBar() {
        LocalPlayer me = MC.player;
        LocalPlayer other = new LocalPlayer(MC.level, "other");
        MC.level.addEntity(other);
        hold(me, 1);
        // A container sync for another player's id leaves the bar as it was; only a sync for the
        // local player's own id rebuilds it from the held level-1 book.
        SyncContainerData.handlePacket(new SyncContainerData(other.getId(), Map.of()), me);
        assertNotEquals(List.of(spell(1)), bar());
        SyncContainerData.handlePacket(new SyncContainerData(me.getId(), Map.of()), me);
        assertEquals(List.of(spell(1)), bar());
        hold(me, 2);
        // The main hand now holds level 2 but no sync has run. A curios sync for a ring slot does
        // not rebuild the bar, while one for the spellbook slot does, and lists the worn book's
        // spell before the held one.
        CuriosClientPackets.handle(new SPacketSyncStack(me.getId(), "ring", 0, book(3)));
        assertEquals(List.of(spell(1)), bar());
        CuriosClientPackets.handle(new SPacketSyncStack(me.getId(), "spellbook", 0, book(3)));
        assertEquals(List.of(spell(3), spell(2)), bar());
        LocalPlayer clone = new LocalPlayer(MC.level, "me");
        hold(clone, 4);
        MC.respawnPlayer(clone);
        assertEquals(List.of(spell(4)), bar());
        hold(clone, 5);
        // With no sync, the level-5 book reaches the bar only through ticking: not within 19
        // ticks, but by 21.
        ticks(19);
        assertEquals(List.of(spell(4)), bar());
        ticks(2);
        assertEquals(List.of(spell(5)), bar());
    }
}
