// Stand-in for Infernal Expansion's AvoidCampfiresGoal: a mob flees from a campfire within 8 blocks.
package com.infernalstudios.infernalexp.entities.ai;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class AvoidCampfiresGoal extends Goal {
    private static final int RANGE = 8;
    private final PathfinderMob mob;
    private BlockPos campfire;

    public AvoidCampfiresGoal(PathfinderMob mob) {
        this.mob = mob;
        setFlags(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        campfire = null;
        BlockPos origin = mob.blockPosition();
        for (int dx = -RANGE; dx <= RANGE && campfire == null; dx++)
            for (int dy = -2; dy <= 2 && campfire == null; dy++)
                for (int dz = -RANGE; dz <= RANGE && campfire == null; dz++) {
                    BlockPos pos = origin.offset(dx, dy, dz);
                    if (BuiltInRegistries.BLOCK.getKey(mob.level().getBlockState(pos).getBlock()).getPath().endsWith("campfire"))
                        campfire = pos;
                }
        return campfire != null;
    }

    @Override
    public void start() {
        Vec3 away = mob.position().subtract(Vec3.atCenterOf(campfire)).normalize().scale(RANGE);
        mob.getNavigation().moveTo(mob.getX() + away.x, mob.getY(), mob.getZ() + away.z, 1.2D);
    }

    @Override public boolean canContinueToUse() { return !mob.getNavigation().isDone(); }
}
