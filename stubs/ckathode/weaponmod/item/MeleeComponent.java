// Stand-in for Weapon Mod's MeleeComponent: the melee side of a weapon, with its damage.
package ckathode.weaponmod.item;

import ckathode.weaponmod.entity.projectile.EntityProjectile;

import net.minecraft.world.item.ItemStack;

public class MeleeComponent {
    private final float damage;
    public MeleeComponent(float damage) { this.damage = damage; }
    public float getEntityDamage() { return damage; }

    public static void applyProjectileEnchantments(EntityProjectile<?> projectile, ItemStack weapon) {
        RangedComponent.applyProjectileEnchantments(projectile, weapon);
    }
}
