// Stand-in for Minecraft's ZombifiedPiglin: a zombie that only fights back when hurt, alerting its own kind.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.level.Level;

public class ZombifiedPiglin extends Zombie {
    public ZombifiedPiglin(EntityType<? extends ZombifiedPiglin> type, Level level) { super(type, level); }
    @Override protected void addBehaviourGoals() { targetSelector.addGoal(1, new HurtByTargetGoal(this).setAlertOthers()); }
}
