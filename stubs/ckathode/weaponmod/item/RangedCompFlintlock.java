// Stand-in for Weapon Mod's RangedCompFlintlock: the flintlock pistol.
package ckathode.weaponmod.item;

import ckathode.weaponmod.BalkonsWeaponMod;

public class RangedCompFlintlock extends RangedComponent {
    public RangedCompFlintlock() { super(BalkonsWeaponMod.SHOOT_MUSKET, 15); }
}
