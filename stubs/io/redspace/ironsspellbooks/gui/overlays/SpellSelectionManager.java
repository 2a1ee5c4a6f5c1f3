// Stand-in for Iron's Spells' SpellSelectionManager (io.redspace.ironsspellbooks.gui.overlays.SpellSelectionManager):
// the spell bar's spells, gathered when built from the player's worn spell book and main-hand item.
package io.redspace.ironsspellbooks.gui.overlays;

import io.redspace.ironsspellbooks.api.spells.SpellData;
import io.redspace.ironsspellbooks.registries.ComponentRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.CuriosApi;

public class SpellSelectionManager {
    private final List<SpellData> spells = new ArrayList<>();

    public SpellSelectionManager(Player player) {
        if (player == null) return;
        CuriosApi.getCuriosInventory(player).flatMap(inv -> inv.findCurio("spellbook", 0)).ifPresent(r -> add(r.stack()));
        add(player.getMainHandItem());
    }

    private void add(ItemStack stack) {
        List<SpellData> held = stack == null ? null : stack.get(ComponentRegistry.SPELL_CONTAINER);
        if (held != null) spells.addAll(held);
    }

    public List<SpellData> getAllSpells() { return List.copyOf(spells); }
}
