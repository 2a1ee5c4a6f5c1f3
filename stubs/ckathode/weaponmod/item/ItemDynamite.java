// Stand-in for Weapon Mod's ItemDynamite: dynamite sticks, thrown as EntityDynamite.
package ckathode.weaponmod.item;

import net.minecraft.world.item.Item;

public class ItemDynamite extends Item {
    public ItemDynamite(Properties properties) { super(properties.stacksTo(16)); }
}
