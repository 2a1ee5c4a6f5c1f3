/*
 * Keeps the ToroHealth HUD from showing entities whose type is in the
 * goatandtweaks:torohealth_hidden entity type tag. It does this by replacing the entity passed to
 * setEntity with null. @Pseudo lets the mixin target a class that may be absent.
 */
package net.veldevia.goatandtweaks.mixin;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Pseudo
@Mixin(targets = "net.kairost.torohealth.client.gui.ToroHealthHud", remap = false)
public abstract class ToroHealthHudMixin {

    /**
     * Only the key is created here; which entity types belong to the tag comes from data.
     */
    @Unique private static final TagKey<EntityType<?>> GOATANDTWEAKS$HIDDEN = TagKey.create(Registries.ENTITY_TYPE,
            ResourceLocation.fromNamespaceAndPath("goatandtweaks", "torohealth_hidden"));

    /**
     * Rewrites the argument at HEAD. With require = 0, loading does not fail if setEntity is not
     * found.
     */
    @ModifyVariable(method = "setEntity", at = @At("HEAD"), argsOnly = true, require = 0)
    private LivingEntity goatandtweaks$hideBlacklisted(LivingEntity entity) {
        // A null argument passes through unchanged.
        if (entity != null && entity.getType().is(GOATANDTWEAKS$HIDDEN)) return null;
        return entity;
    }
}
