// Stand-in for Minecraft's HurtByTargetGoal: targets the attacker when hurt, and (setAlertOthers) alerts idle mobs of its class.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Objects;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.phys.AABB;

public class HurtByTargetGoal extends TargetGoal {
    private final Class<?>[] toIgnoreDamage;
    private boolean alertSameType;
    private Class<?>[] toIgnoreAlert = new Class<?>[0];
    private int timestamp;

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        super(mob, true);
        this.toIgnoreDamage = toIgnoreDamage;
        setFlags(EnumSet.of(Flag.TARGET));
    }

    /**
     * Vanilla also refuses player attackers while the universal-anger game rule is on; this stub
     * has no such check.
     */
    @Override
    public boolean canUse() {
        LivingEntity attacker = mob.getLastHurtByMob();
        if (mob.getLastHurtByMobTimestamp() == timestamp || attacker == null) return false;
        return Arrays.stream(toIgnoreDamage).noneMatch(c -> c.isInstance(attacker)) && canAttack(attacker);
    }

    public HurtByTargetGoal setAlertOthers(Class<?>... toIgnoreAlert) {
        alertSameType = true;
        this.toIgnoreAlert = toIgnoreAlert;
        return this;
    }

    @Override
    public void start() {
        mob.setTarget(mob.getLastHurtByMob());
        targetMob = mob.getTarget();
        timestamp = mob.getLastHurtByMobTimestamp();
        unseenMemoryTicks = 300;
        if (alertSameType) alertOthers();
        super.start();
    }

    protected void alertOthers() {
        double range = getFollowDistance();
        AABB box = AABB.unitCubeFromLowerCorner(mob.position()).inflate(range, 10.0, range);
        LivingEntity attacker = mob.getLastHurtByMob();
        for (Mob other : mob.level().getEntitiesOfClass(mob.getClass(), box)) {
            if (other != mob && other.getTarget() == null
                    && !(mob instanceof TamableAnimal tame && !Objects.equals(tame.getOwnerUUID(), ((TamableAnimal) other).getOwnerUUID()))
                    && !other.isAlliedTo(attacker)
                    && Arrays.stream(toIgnoreAlert).noneMatch(c -> c == other.getClass())) {
                alertOther(other, attacker);
            }
        }
    }

    protected void alertOther(Mob mob, LivingEntity target) { mob.setTarget(target); }
}
