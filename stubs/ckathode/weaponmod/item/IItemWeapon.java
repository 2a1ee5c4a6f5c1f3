// Stand-in for Weapon Mod's IItemWeapon (ckathode.weaponmod.item.IItemWeapon): a weapon item with its melee and/or
// ranged component (null when it has none).
package ckathode.weaponmod.item;

public interface IItemWeapon {
    MeleeComponent getMeleeComponent();

    RangedComponent getRangedComponent();
}
