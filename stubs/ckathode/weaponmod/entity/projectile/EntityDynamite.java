// Stand-in for Weapon Mod's EntityDynamite: explodes (power 2) when its fuse burns down unless water put it out; no hit damage.
package ckathode.weaponmod.entity.projectile;

import ckathode.weaponmod.BalkonsWeaponMod;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class EntityDynamite extends EntityProjectile<EntityDynamite> {
    private int fuse;
    private boolean extinguished;

    public EntityDynamite(EntityType<EntityDynamite> type, Level level) { super(type, level); }

    public EntityDynamite(Level level, LivingEntity shooter, int fuse, ItemStack stack) {
        super(BalkonsWeaponMod.DYNAMITE_ENTITY, level, shooter, stack);
        this.fuse = fuse;
    }

    @Override public float getProjectileDamage() { return 0.0F; }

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
