// Stand-in for Weapon Mod's RangedCompMusket: the musket.
package ckathode.weaponmod.item;

import ckathode.weaponmod.BalkonsWeaponMod;

public class RangedCompMusket extends RangedComponent {
    public RangedCompMusket() { super(BalkonsWeaponMod.SHOOT_MUSKET, 30); }
}
