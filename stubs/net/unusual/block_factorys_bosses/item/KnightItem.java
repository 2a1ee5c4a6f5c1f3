// Stand-in for Bosses' Rise's KnightItem (net.unusual.block_factorys_bosses.item.KnightItem): Knight armor pieces,
// with their roll modifier.
package net.unusual.block_factorys_bosses.item;

import net.minecraft.world.item.Item;

public class KnightItem extends Item {
    public KnightItem(Properties properties) {
        super(properties);
    }
}
