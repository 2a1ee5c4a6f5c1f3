// Stand-in for Bosses' Rise's EnhancedShieldItem (net.unusual.block_factorys_bosses.item.EnhancedShieldItem): the
// enhanced shield, with their roll modifier.
package net.unusual.block_factorys_bosses.item;

import net.minecraft.world.item.Item;

public class EnhancedShieldItem extends Item {
    public EnhancedShieldItem(Properties properties) {
        super(properties);
    }
}
