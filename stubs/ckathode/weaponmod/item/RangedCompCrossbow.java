// Stand-in for Weapon Mod's RangedCompCrossbow: the crossbow.
package ckathode.weaponmod.item;

import ckathode.weaponmod.BalkonsWeaponMod;

public class RangedCompCrossbow extends RangedComponent {
    public RangedCompCrossbow() { super(BalkonsWeaponMod.SHOOT_CROSSBOW, 25); }
}
