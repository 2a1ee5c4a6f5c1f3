// Stand-in for Weapon Mod's EntityProjectile: shot from the shooter's eyes; deals its damage plus extraDamage, sticks in blocks.
package ckathode.weaponmod.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

public abstract class EntityProjectile<T extends EntityProjectile<T>> extends Projectile {
    public enum PickupStatus { DISALLOWED, ALLOWED, CREATIVE_ONLY }
    public boolean beenInGround;
    public float extraDamage;
    /**
     * Here pickupStatus is only stored and read back, and nothing lets a player collect a landed
     * projectile, unlike Weapon Mod, where this status decides who may pick one up.
     */
    protected PickupStatus pickupStatus = PickupStatus.ALLOWED;
    protected ItemStack thrownItem = ItemStack.EMPTY;

    protected EntityProjectile(EntityType<T> type, Level level) { super(type, level); }

    protected EntityProjectile(EntityType<T> type, Level level, LivingEntity shooter, ItemStack stack) {
        this(type, level);
        setOwner(shooter);
        setPos(shooter.getX(), shooter.getEyeY() - 0.1, shooter.getZ());
        thrownItem = stack;
    }

    public PickupStatus getPickupStatus() { return pickupStatus; }
    public void setPickupStatus(PickupStatus status) { pickupStatus = status; }
    public void setExtraDamage(float damage) { extraDamage = damage; }
    public abstract float getProjectileDamage();

    @Override
    protected void onHitEntity(EntityHitResult hit) {
        float damage = Math.max(0.0F, getProjectileDamage() + extraDamage);
        if (damage > 0.0F && hit.getEntity().hurt(damageSources().thrown(this, getOwner()), damage)) onEntityHit(hit.getEntity());
        else setDeltaMovement(getDeltaMovement().scale(-0.1));
    }

    protected void onEntityHit(Entity entity) { discard(); }

    @Override
    protected void onHitBlock(BlockHitResult hit) {
        super.onHitBlock(hit);
        beenInGround = true;
    }
}
