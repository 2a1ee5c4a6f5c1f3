// Stand-in for NeoForge's ItemAbilities (net.neoforged.neoforge.common.ItemAbilities): the item abilities named here.
package net.neoforged.neoforge.common;

public final class ItemAbilities {
    public static final ItemAbility PICKAXE_DIG = ItemAbility.get("pickaxe_dig");

    private ItemAbilities() {}
}
