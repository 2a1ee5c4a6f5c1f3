/*
 * Replaces every int literal 24000 in WanderingTraderSpawner's constructor and tick with the
 * configured spawnDelayTicks.
 */
package net.veldevia.goatandtweaks.mixin;

import net.minecraft.world.entity.npc.WanderingTraderSpawner;
import net.veldevia.goatandtweaks.config.GoatConfig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(WanderingTraderSpawner.class)
public abstract class WanderingTraderSpawnDelayMixin {

    @ModifyConstant(method = {"<init>", "tick"}, constant = @Constant(intValue = 24000))
    private int goatandtweaks$spawnDelay(int original) {
        // The config is read each time the literal is evaluated, and GoatConfig.get supplies the
        // 48000 default before the config loads.
        return GoatConfig.get(GoatConfig.WANDERING_TRADER_DELAY);
    }
}
