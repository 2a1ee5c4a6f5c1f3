// Stand-in for NeoForge's ItemAbilities: the item abilities named here.
package net.neoforged.neoforge.common;

public final class ItemAbilities {
    public static final ItemAbility PICKAXE_DIG = ItemAbility.get("pickaxe_dig");
}
