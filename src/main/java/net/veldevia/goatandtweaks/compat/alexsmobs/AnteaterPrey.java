/*
 * Selects what an alexsmobs anteater may hunt through the goatandtweaks:anteater_prey entity type
 * tag, so prey types come from tag data rather than code. It also supplies a targeting goal that
 * runs only while a caller-supplied hunger check holds.
 */
package net.veldevia.goatandtweaks.compat.alexsmobs;

import com.github.alexthe666.alexsmobs.entity.EntityAnteater;

import java.util.function.BooleanSupplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;

public final class AnteaterPrey {
    public static final TagKey<EntityType<?>> TAG = TagKey.create(
            Registries.ENTITY_TYPE,
            ResourceLocation.fromNamespaceAndPath("goatandtweaks", "anteater_prey")
    );

    private AnteaterPrey() {
    }

    /**
     * Prey must be non-null, alive, in the tag and not a tamed animal.
     */
    public static boolean isPrey(LivingEntity entity) {
        return entity != null && entity.isAlive()
                && entity.getType().is(TAG)
                && !(entity instanceof TamableAnimal tamable && tamable.isTame());
    }

    public static class Goal extends NearestAttackableTargetGoal<LivingEntity> {
        private final EntityAnteater anteater;
        private final BooleanSupplier hungry;

        public Goal(EntityAnteater anteater, BooleanSupplier hungry) {
            // The search interval is fixed at 30, and the flags require the prey to be visible but
            // not reachable.
            super(anteater, LivingEntity.class, 30, true, false, AnteaterPrey::isPrey);
            this.anteater = anteater;
            this.hungry = hungry;
        }

        @Override
        public boolean canUse() {
            // Starting a hunt requires an adult; continuing does not recheck isBaby. The cheap
            // checks come first, so the parent's target search runs only when all of them pass.
            return hungry.getAsBoolean() && !anteater.isBaby() && !anteater.hasAntOnTongue() && !anteater.isStanding() && super.canUse();
        }

        @Override
        public boolean canContinueToUse() {
            return hungry.getAsBoolean() && !anteater.hasAntOnTongue() && !anteater.isStanding() && super.canContinueToUse();
        }
    }
}
