// Stand-in for Weapon Mod's EntityCrossbowBolt: a crossbow bolt, 10.0F damage.
package ckathode.weaponmod.entity.projectile;

import ckathode.weaponmod.BalkonsWeaponMod;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class EntityCrossbowBolt extends EntityProjectile<EntityCrossbowBolt> {
    public EntityCrossbowBolt(EntityType<EntityCrossbowBolt> type, Level level) { super(type, level); }

    public EntityCrossbowBolt(Level level, LivingEntity shooter, ItemStack stack) {
        super(BalkonsWeaponMod.CROSSBOW_BOLT, level, shooter, stack);
    }

    @Override public float getProjectileDamage() { return 10.0F; }
}
