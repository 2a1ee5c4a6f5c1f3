// Stand-in for Weapon Mod's EntityBoomerang: turns back after 10 ticks or a hit; returns to a throwing player's first free slot.
package ckathode.weaponmod.entity.projectile;

import ckathode.weaponmod.BalkonsWeaponMod;
import ckathode.weaponmod.item.IItemWeapon;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class EntityBoomerang extends EntityProjectile<EntityBoomerang> {
    private static final int OUTWARD_TICKS = 10;
    private boolean returning;

    public EntityBoomerang(EntityType<EntityBoomerang> type, Level level) { super(type, level); }

    public EntityBoomerang(Level level, LivingEntity shooter, ItemStack stack) {
        super(BalkonsWeaponMod.BOOMERANG_ENTITY, level, shooter, stack);
    }

    @Override protected double getDefaultGravity() { return 0.0; }

    @Override
    public float getProjectileDamage() {
        return thrownItem.getItem() instanceof IItemWeapon weapon && weapon.getMeleeComponent() != null
                ? weapon.getMeleeComponent().getEntityDamage() : 1.0F;
    }

    @Override
    public void tick() {
        Entity owner = getOwner();
        if (!beenInGround && owner != null && !level().isClientSide()) {
            returning |= tickCount >= OUTWARD_TICKS;
            Vec3 back = owner.getEyePosition().subtract(position());
            if (returning) setDeltaMovement(back.normalize().scale(Math.max(0.8, getDeltaMovement().length())));
            if (returning && back.length() < 1.5 && owner instanceof Player player) {
                for (int slot = 0; slot < 36 && !player.getAbilities().instabuild; slot++) {
                    if (!player.getInventory().getItem(slot).isEmpty()) continue;
                    player.getInventory().setItem(slot, thrownItem);
                    break;
                }
                discard();
                return;
            }
        }
        super.tick();
    }

    @Override protected void onEntityHit(Entity entity) { returning = true; }
}
