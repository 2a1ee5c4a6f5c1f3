// Stand-in for Weapon Mod's ItemMelee: a melee weapon item.
package ckathode.weaponmod.item;

import net.minecraft.world.item.Item;

/**
 * This stub has no attack or use handling, unlike Weapon Mod's melee item.
 */
public class ItemMelee extends Item implements IItemWeapon {
    private final MeleeComponent meleeComponent;

    public ItemMelee(MeleeComponent meleeComponent) {
        super(new Properties().stacksTo(1));
        this.meleeComponent = meleeComponent;
    }

    @Override public MeleeComponent getMeleeComponent() { return meleeComponent; }
    @Override public RangedComponent getRangedComponent() { return null; }
}
