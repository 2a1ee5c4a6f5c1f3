// Stand-in for Spell Engine's SpellContainerSource (net.spell_engine.internals.container.SpellContainerSource):
// the sources of a player's spell containers (main hand, off hand, curios); update fills the player's cache
// with the containers of every source missing from it, and setDirty drops a source to be read again.
package net.spell_engine.internals.container;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.spell_engine.api.spell.SpellDataComponents;
import net.spell_engine.api.spell.container.SpellContainer;

import top.theillusivec4.curios.api.CuriosApi;

public final class SpellContainerSource {
    public interface Owner {
        Map<String, List<SourcedContainer>> spellContainerCache();
    }

    public interface Source {
        List<SourcedContainer> getSpellContainers(Player player, String name);
    }

    public record SourcedContainer(String name, ItemStack itemStack, SpellContainer container) {}

    private static final Map<String, Source> SOURCES = new LinkedHashMap<>();

    static {
        SOURCES.put("main_hand", (player, name) -> ofStack(name, player.getMainHandItem()));
        SOURCES.put("off_hand", (player, name) -> ofStack(name, player.getOffhandItem()));
        SOURCES.put("curios", (player, name) -> {
            List<SourcedContainer> found = new ArrayList<>();
            CuriosApi.getCuriosInventory(player).ifPresent(inv -> inv.findCurios(stack -> true)
                    .forEach(r -> found.addAll(ofStack(name, r.stack()))));
            return found;
        });
    }

    private SpellContainerSource() {}

    public static SpellContainer containerOf(ItemStack stack) {
        if (stack.isEmpty()) return null;
        SpellContainer own = stack.get(SpellDataComponents.SPELL_CONTAINER);
        return own != null ? own : SpellAssignments.containerForItem(BuiltInRegistries.ITEM.getKey(stack.getItem()));
    }

    private static List<SourcedContainer> ofStack(String name, ItemStack stack) {
        SpellContainer container = containerOf(stack);
        return container == null ? List.of() : List.of(new SourcedContainer(name, stack, container));
    }

    public static void setDirty(Player player, String name) {
        ((Owner) player).spellContainerCache().remove(name);
    }

    public static void update(Player player) {
        Map<String, List<SourcedContainer>> cache = ((Owner) player).spellContainerCache();
        for (Map.Entry<String, Source> entry : SOURCES.entrySet()) {
            String name = entry.getKey();
            if (!cache.containsKey(name)) cache.put(name, entry.getValue().getSpellContainers(player, name));
        }
    }
}
