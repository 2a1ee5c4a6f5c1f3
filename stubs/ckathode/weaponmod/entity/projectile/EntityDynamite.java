// Stand-in for Weapon Mod's EntityDynamite (ckathode.weaponmod.entity.projectile.EntityDynamite): a lit stick that
// explodes (power 2) when its fuse has burnt down, unless water put it out; it deals no hit damage.
package ckathode.weaponmod.entity.projectile;

import ckathode.weaponmod.BalkonsWeaponMod;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class EntityDynamite extends EntityProjectile<EntityDynamite> {
    private int fuse;
    private boolean extinguished;

    public EntityDynamite(EntityType<EntityDynamite> type, Level level) {
        super(type, level);
    }

    public EntityDynamite(Level level, LivingEntity shooter, int fuse, ItemStack stack) {
        super(BalkonsWeaponMod.DYNAMITE_ENTITY, level, shooter, stack);
        this.fuse = fuse;
    }

    public int getFuse() { return fuse; }
    public boolean isExtinguished() { return extinguished; }

    @Override
    public float getProjectileDamage() { return 0.0F; }

    @Override
    public void tick() {
        super.tick();
        if (isRemoved() || level().isClientSide()) return;
        extinguished |= isInWater();
        if (!extinguished && --fuse <= 0) {
            level().explode(this, null, null, getX(), getY(), getZ(), 2.0F, false, Level.ExplosionInteraction.TNT);
            discard();
        }
    }
}
