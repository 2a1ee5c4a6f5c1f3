// Stand-in for Weapon Mod's RangedCompBlunderbuss: the blunderbuss.
package ckathode.weaponmod.item;

import ckathode.weaponmod.BalkonsWeaponMod;

public class RangedCompBlunderbuss extends RangedComponent {
    public RangedCompBlunderbuss() { super(BalkonsWeaponMod.SHOOT_BLUNDERBUSS, 20); }
}
