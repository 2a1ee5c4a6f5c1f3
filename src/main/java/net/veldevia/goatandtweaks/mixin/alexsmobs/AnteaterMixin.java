/*
 * Extends the anteater with a second diet. At the end of registerGoals a prey target goal is added
 * that is gated on the anteater's own ant-hunger check. At the end of every server tick, a tongue
 * that is stuck out far enough removes the nearest prey it can see. Eating reuses the anteater's
 * shadowed ant counters, so prey and ants share one cap and one tongue animation.
 */
package net.veldevia.goatandtweaks.mixin.alexsmobs;

import com.github.alexthe666.alexsmobs.entity.EntityAnteater;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;
import net.veldevia.goatandtweaks.compat.alexsmobs.AnteaterPrey;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Wires the anteater into the extras defined in {@link AnteaterPrey}:
 * adds the prey target goal during {@code registerGoals}, and swallows
 * the nearest visible prey within reach of the stuck-out tongue during
 * {@code tick}.
 * <p>
 * The consumption path mirrors {@code EntityAnteater}'s own ant eating:
 * bump {@code antsEatenRecently}, reset {@code ticksAntOnTongue} and mark
 * an ant as being on the tongue.
 */
@Mixin(value = EntityAnteater.class, remap = false)
public abstract class AnteaterMixin extends Animal {

    /**
     * Shared with the anteater's own ant eating, so prey and ants count toward the same limit that
     * the tick hook checks.
     */
    @Shadow private int antsEatenRecently;
    @Shadow public int ticksAntOnTongue;

    /**
     * The body is only a stub, because the shadow binds the call to the anteater's real method.
     */
    @Shadow private boolean shouldTargetAnts() { return false; }

    private AnteaterMixin(EntityType<? extends Animal> type, Level level) { super(type, level); }

    @Unique
    private EntityAnteater goatandtweaks$self() { return (EntityAnteater) (Object) this; }

    /**
     * Wraps the shadowed private check in a method on this class, so the target goal can be given
     * a supplier of it as a method reference.
     */
    @Unique
    private boolean goatandtweaks$hungry() {
        return shouldTargetAnts();
    }

    @Inject(method = "registerGoals", at = @At("TAIL"))
    private void goatandtweaks$addPreyGoal(CallbackInfo ci) {
        // Added at TAIL, so this goal sits after the anteater's own target goals, with priority 3
        // in the target selector.
        this.targetSelector.addGoal(3, new AnteaterPrey.Goal(goatandtweaks$self(), this::goatandtweaks$hungry));
    }

    @Inject(method = "tick", at = @At("TAIL"))
    private void goatandtweaks$eatPrey(CallbackInfo ci) {
        EntityAnteater me = goatandtweaks$self();
        // Eating happens only server-side and only once the tongue is more than 0.6 extended. An
        // ant already on the tongue blocks it, and so does reaching three recent meals, which
        // counts ants and prey together.
        if (level().isClientSide() || me.getTongueStickOut() <= 0.6F || me.hasAntOnTongue() || antsEatenRecently >= 3)
            return;

        // The search box is the anteater's bounding box grown by 2.6 blocks on every side, and it
        // holds only entities that AnteaterPrey accepts.
        LivingEntity nearest = null;
        for (LivingEntity e : level().getEntitiesOfClass(LivingEntity.class, this.getBoundingBox().inflate(2.6),
                AnteaterPrey::isPrey)) {
            // A candidate replaces the current pick only if it is closer and also in line of
            // sight. A closer entity behind a wall is skipped, and a farther visible one is kept.
            if (nearest == null || e.distanceTo(this) < nearest.distanceTo(this))
                if (hasLineOfSight(e)) nearest = e;
        }
        if (nearest == null)
            return;

        // The prey is removed outright as killed, without taking damage, so no death handling runs
        // for it.
        nearest.remove(Entity.RemovalReason.KILLED);
        // The tongue timer is reset and an ant is shown on the tongue, so the eaten prey plays the
        // same tongue sequence as an eaten ant.
        ticksAntOnTongue = 0;
        me.setAntOnTongue(true);
        antsEatenRecently++;
    }
}
