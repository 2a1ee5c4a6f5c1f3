// Stand-in for Minecraft's Explosion: damages entities by distance (after ExplosionEvent.Detonate) and destroys blocks in radius.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.ExplosionEvent;

public class Explosion {
    private final Level level;
    private final Entity source;
    private final DamageSource damageSource;
    private final Vec3 center;
    private final float radius;
    private final BlockInteraction blockInteraction;
    private final List<BlockPos> toBlow = new ArrayList<>();

    public Explosion(Level level, Entity source, DamageSource damageSource, ExplosionDamageCalculator calculator,
                     double x, double y, double z, float radius, boolean fire, BlockInteraction blockInteraction) {
        this.level = level;
        this.source = source;
        this.center = new Vec3(x, y, z);
        this.radius = radius;
        this.blockInteraction = blockInteraction;
        this.damageSource = damageSource != null ? damageSource : level.damageSources().explosion(source, getIndirectSourceEntity());
    }

    public void explode() {
        int r = (int) Math.ceil(radius);
        BlockPos at = BlockPos.containing(center.x, center.y, center.z);
        for (int dx = -r; dx <= r && blockInteraction != BlockInteraction.KEEP; dx++) {
            for (int dy = -r; dy <= r; dy++) {
                for (int dz = -r; dz <= r; dz++) {
                    BlockPos pos = at.offset(dx, dy, dz);
                    // Every non-air block inside the sphere is taken and blast resistance is
                    // ignored, unlike Minecraft's ray-based search.
                    if (new Vec3(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5).distanceTo(center) <= radius
                            && !level.getBlockState(pos).isAir()) toBlow.add(pos);
                }
            }
        }
        double reach = radius * 2.0;
        List<Entity> entities = level.getEntities(source, new AABB(center, center).inflate(reach + 1.0));
        NeoForge.EVENT_BUS.post(new ExplosionEvent.Detonate(level, this, entities));
        for (Entity entity : entities) {
            // Minecraft also multiplies impact by how much of the entity the blast can see; this
            // stub has no such factor. Radius 3 gives reach 6, so an entity 3 away takes
            // (0.25+0.5)/2*7*6+1 = 16.75.
            double impact = 1.0 - Math.sqrt(entity.distanceToSqr(center)) / reach;
            if (impact > 0) entity.hurt(damageSource, (float) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0));
        }
    }

    public void finalizeExplosion(boolean spawnParticles) {
        for (BlockPos pos : toBlow) {
            BlockState state = level.getBlockState(pos);
            if (state.isAir()) continue;
            level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
            state.getBlock().wasExploded(level, pos, this);
        }
    }

    public Entity getDirectSourceEntity() { return source; }

    public LivingEntity getIndirectSourceEntity() {
        if (source instanceof Projectile projectile) return projectile.getOwner() instanceof LivingEntity owner ? owner : null;
        return source instanceof LivingEntity living ? living : null;
    }

    public enum BlockInteraction { KEEP, DESTROY, DESTROY_WITH_DECAY, TRIGGER_BLOCK }
}
