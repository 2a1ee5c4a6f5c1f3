// Stand-in for Minecraft's MoveControl: a strafe order moves the mob once, relative to its facing, at a quarter of its speed.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class MoveControl {
    protected final Mob mob;
    private float strafeForwards;
    private float strafeRight;
    private boolean strafing;

    public MoveControl(Mob mob) { this.mob = mob; }

    public void strafe(float forward, float right) {
        strafeForwards = forward;
        strafeRight = right;
        strafing = true;
    }

    public void tick() {
        if (!strafing) return;
        strafing = false;
        Vec3 facing = Vec3.directionFromRotation(0.0F, mob.getYRot());
        Vec3 right = new Vec3(-facing.z, 0.0, facing.x);
        double speed = 0.25 * mob.getAttributeValue(Attributes.MOVEMENT_SPEED);
        mob.setPos(mob.position().add(facing.scale(strafeForwards * speed)).add(right.scale(strafeRight * speed)));
    }
}
