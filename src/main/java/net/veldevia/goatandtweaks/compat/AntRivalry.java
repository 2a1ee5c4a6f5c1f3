/*
 * Makes the ant species from the spawn mod and alexsmobs hostile to each other. When either
 * species joins a server level and the rivalry switch is on, it gains a target goal aimed only at
 * the other species. Taming on either side cancels the rivalry. That check runs inside the target
 * predicate, so it applies each time a candidate is evaluated, not just when the goal is added.
 */
package net.veldevia.goatandtweaks.compat;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.veldevia.goatandtweaks.config.GoatConfig;

public final class AntRivalry {
    private static final ResourceLocation SPAWN_ANT = ResourceLocation.fromNamespaceAndPath("spawn", "ant");
    private static final ResourceLocation LEAFCUTTER_ANT = ResourceLocation.fromNamespaceAndPath("alexsmobs", "leafcutter_ant");

    private AntRivalry() {
    }

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        // Goals are only added on the server side; client-side copies of the ants get none.
        if (event.getLevel().isClientSide() || !GoatConfig.get(GoatConfig.ANT_RIVALRY_ENABLED)) {
            return;
        }
        if (!(event.getEntity() instanceof PathfinderMob mob)) {
            return;
        }

        // Species are compared by registry id, so neither mod's entity classes are referenced
        // here.
        ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(mob.getType());
        if (SPAWN_ANT.equals(id)) {
            addTargetGoal(mob, LEAFCUTTER_ANT);
        } else if (LEAFCUTTER_ANT.equals(id)) {
            addTargetGoal(mob, SPAWN_ANT);
        }
    }

    private static void addTargetGoal(PathfinderMob mob, ResourceLocation enemy) {
        // The configured chance becomes the goal's random interval, so a larger value makes target
        // searches start less often. The two flags mean the target must be visible but need not be
        // reachable.
        int chance = GoatConfig.get(GoatConfig.ANT_RIVALRY_CHANCE);
        mob.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(
                mob,
                LivingEntity.class,
                chance,
                true,
                false,
                target -> !isTame(mob) && !isTame(target) && enemy.equals(BuiltInRegistries.ENTITY_TYPE.getKey(target.getType()))
        ));
    }

    private static boolean isTame(LivingEntity entity) {
        return entity instanceof TamableAnimal tamable && tamable.isTame();
    }
}
