// Stand-in for Weapon Mod's EntityMusketBullet: a musket or flintlock bullet, 20.0F damage.
package ckathode.weaponmod.entity.projectile;

import ckathode.weaponmod.BalkonsWeaponMod;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class EntityMusketBullet extends EntityProjectile<EntityMusketBullet> {
    public EntityMusketBullet(EntityType<EntityMusketBullet> type, Level level) { super(type, level); }

    public EntityMusketBullet(Level level, LivingEntity shooter, ItemStack stack) {
        super(BalkonsWeaponMod.MUSKET_BULLET, level, shooter, stack);
    }

    @Override public float getProjectileDamage() { return 20.0F; }
}
