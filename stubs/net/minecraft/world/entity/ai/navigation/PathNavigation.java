// Stand-in for Minecraft's PathNavigation: walks the mob straight toward the wanted spot, stopping there or at a solid block.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    protected final Mob mob;
    private Vec3 target;
    private double speedModifier;

    public PathNavigation(Mob mob) { this.mob = mob; }

    /**
     * This always returns true; vanilla returns false when no path to the spot can be found.
     */
    public boolean moveTo(double x, double y, double z, double speedModifier) {
        target = new Vec3(x, y, z);
        this.speedModifier = speedModifier;
        return true;
    }

    public boolean moveTo(Entity entity, double speedModifier) { return moveTo(entity.getX(), entity.getY(), entity.getZ(), speedModifier); }
    public void stop() { target = null; }
    public boolean isDone() { return target == null; }

    /**
     * The mob moves straight along the ground plane and halts at the first block in the way, where
     * vanilla pathfinds around obstacles.
     */
    public void tick() {
        if (target == null) return;
        Vec3 way = target.subtract(mob.position()).multiply(1, 0, 1);
        double step = speedModifier * mob.getAttributeValue(Attributes.MOVEMENT_SPEED);
        Vec3 next = way.length() <= step ? new Vec3(target.x, mob.getY(), target.z) : mob.position().add(way.normalize().scale(step));
        if (mob.level().clip(new ClipContext(mob.position().add(0, 0.5, 0), next.add(0, 0.5, 0), ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE, mob)).getType() != HitResult.Type.MISS) {
            stop();
            return;
        }
        mob.setYRot((float) Math.toDegrees(Math.atan2(way.z, way.x)) - 90.0F);
        mob.setPos(next);
        if (way.length() <= step) stop();
    }
}
