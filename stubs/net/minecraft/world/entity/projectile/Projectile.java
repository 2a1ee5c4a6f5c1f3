// Stand-in for Minecraft's Projectile: flies by its motion, sticks in blocks, hurts entities it crosses (ProjectileImpactEvent).
package net.minecraft.world.entity.projectile;

import java.util.Optional;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.ProjectileImpactEvent;

/**
 * Vanilla keeps flight and impact handling in its arrow and throwable subclasses; here this base
 * class moves, sticks and deals arrow-style damage itself.
 */
public abstract class Projectile extends Entity {
    private Entity owner;
    private boolean leftOwner;
    protected boolean inGround;
    protected double baseDamage = 2.0;

    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }
    public Entity getOwner() { return owner; }
    public void setOwner(Entity owner) { this.owner = owner; }
    /**
     * Vanilla arrows fall at 0.05, but throwables such as snowballs use 0.03; here every
     * projectile falls at 0.05.
     */
    protected double getDefaultGravity() { return 0.05; }

    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        double spread = 0.0172275 * inaccuracy;
        Vec3 motion = new Vec3(x, y, z).normalize().add((random.nextFloat() - random.nextFloat()) * spread,
                (random.nextFloat() - random.nextFloat()) * spread, (random.nextFloat() - random.nextFloat()) * spread).scale(velocity);
        setDeltaMovement(motion);
        setYRot((float) Math.toDegrees(Math.atan2(motion.x, motion.z)));
        setXRot((float) Math.toDegrees(Math.atan2(motion.y, motion.horizontalDistance())));
    }

    /**
     * Vanilla then adds the shooter's own motion to the projectile; this stub does not.
     */
    public void shootFromRotation(Entity shooter, float xRot, float yRot, float zRot, float velocity, float inaccuracy) {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(yRot);
        shoot(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch + Math.toRadians(zRot)), Math.cos(yaw) * Math.cos(pitch), velocity, inaccuracy);
    }

    @Override
    public void tick() {
        super.tick();
        leftOwner |= owner == null || !owner.getBoundingBox().intersects(getBoundingBox().expandTowards(getDeltaMovement()).inflate(1.0));
        if (inGround || level().isClientSide()) return;
        Vec3 from = position(), to = from.add(getDeltaMovement());
        BlockHitResult block = level().clip(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        HitResult hit = findHitEntity(from, block.getLocation());
        if (hit == null && block.getType() != HitResult.Type.MISS) hit = block;
        if (hit != null && !NeoForge.EVENT_BUS.post(new ProjectileImpactEvent(this, hit)).isCanceled()) onHit(hit);
        if (isRemoved() || inGround) return;
        setPos(to);
        setDeltaMovement(getDeltaMovement().scale(isInWater() ? 0.6 : 0.99).subtract(0, getDefaultGravity(), 0));
    }

    protected EntityHitResult findHitEntity(Vec3 from, Vec3 to) {
        EntityHitResult nearest = null;
        for (Entity entity : level().getEntitiesOfClass(Entity.class, getBoundingBox().expandTowards(to.subtract(from)).inflate(1.0), this::canHitEntity)) {
            Optional<Vec3> at = entity.getBoundingBox().inflate(0.3).clip(from, to);
            if (at.isPresent() && (nearest == null || from.distanceToSqr(at.get()) < from.distanceToSqr(nearest.getLocation()))) {
                nearest = new EntityHitResult(entity, at.get());
            }
        }
        return nearest;
    }

    protected boolean canHitEntity(Entity target) {
        return target != this && !target.isSpectator() && target.isAlive() && target.isPickable()
                && (owner == null || leftOwner || !owner.isPassengerOfSameVehicle(target));
    }

    protected void onHit(HitResult hit) {
        if (hit instanceof EntityHitResult entityHit) onHitEntity(entityHit);
        else if (hit instanceof BlockHitResult blockHit) onHitBlock(blockHit);
    }

    protected void onHitEntity(EntityHitResult hit) {
        float damage = (float) Math.ceil(getDeltaMovement().length() * baseDamage);
        if (hit.getEntity().hurt(damageSources().thrown(this, owner), damage)) discard();
        else setDeltaMovement(getDeltaMovement().scale(-0.1));
    }

    protected void onHitBlock(BlockHitResult hit) {
        setPos(hit.getLocation());
        setDeltaMovement(Vec3.ZERO);
        inGround = true;
    }
}
