// Stand-in for Weapon Mod's IItemWeapon: a weapon item with its melee and/or ranged component (null when none).
package ckathode.weaponmod.item;

public interface IItemWeapon {
    MeleeComponent getMeleeComponent();
    RangedComponent getRangedComponent();
}
