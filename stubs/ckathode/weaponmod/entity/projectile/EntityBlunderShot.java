// Stand-in for Weapon Mod's EntityBlunderShot: one blunderbuss pellet, 3.0F damage.
package ckathode.weaponmod.entity.projectile;

import ckathode.weaponmod.BalkonsWeaponMod;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class EntityBlunderShot extends EntityProjectile<EntityBlunderShot> {
    public EntityBlunderShot(EntityType<EntityBlunderShot> type, Level level) { super(type, level); }

    public EntityBlunderShot(Level level, LivingEntity shooter, ItemStack stack) {
        super(BalkonsWeaponMod.BLUNDER_SHOT, level, shooter, stack);
    }

    @Override public float getProjectileDamage() { return 3.0F; }
}
