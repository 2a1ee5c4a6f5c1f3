// Stand-in for Weapon Mod's ItemShooter: a gun or crossbow item.
package ckathode.weaponmod.item;

import net.minecraft.world.item.Item;

/**
 * This stub has no use handling, so it never fires, unlike Weapon Mod's gun item.
 */
public class ItemShooter extends Item implements IItemWeapon {
    private final RangedComponent rangedComponent;

    public ItemShooter(RangedComponent rangedComponent) {
        super(new Properties().stacksTo(1));
        this.rangedComponent = rangedComponent;
    }

    @Override public MeleeComponent getMeleeComponent() { return null; }
    @Override public RangedComponent getRangedComponent() { return rangedComponent; }
}
