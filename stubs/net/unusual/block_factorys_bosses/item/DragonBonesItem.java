// Stand-in for Bosses' Rise's DragonBonesItem (net.unusual.block_factorys_bosses.item.DragonBonesItem): Dragon Bones
// armor pieces, with their roll modifier.
package net.unusual.block_factorys_bosses.item;

import net.minecraft.world.item.Item;

public class DragonBonesItem extends Item {
    public DragonBonesItem(Properties properties) {
        super(properties);
    }
}
