// Stand-in for Weapon Mod's MeleeCompBoomerang: the boomerang, thrown as EntityBoomerang.
package ckathode.weaponmod.item;

public class MeleeCompBoomerang extends MeleeComponent {
    public MeleeCompBoomerang() { super(4.0F); }
}
