// Stand-in for Minecraft's LookControl: turns the mob toward the spot it was told to look at, on its next tick.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class LookControl {
    protected final Mob mob;
    private Vec3 wanted;

    public LookControl(Mob mob) { this.mob = mob; }
    public void setLookAt(Entity entity, float yMaxRotSpeed, float xMaxRotAngle) { wanted = entity.getEyePosition(); }

    public void tick() {
        if (wanted == null) return;
        Vec3 d = wanted.subtract(mob.getEyePosition());
        mob.setYRot((float) Math.toDegrees(Math.atan2(d.z, d.x)) - 90.0F);
        mob.setXRot((float) -Math.toDegrees(Math.atan2(d.y, d.horizontalDistance())));
        wanted = null;
    }
}
