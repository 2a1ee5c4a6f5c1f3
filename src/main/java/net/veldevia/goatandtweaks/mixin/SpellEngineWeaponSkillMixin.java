/*
 * Hooks SpellContainerSource.update. SpellBookWeaponSkills first sees the player at the start of
 * each update. Every container list fetched from a Source during that update is then passed
 * through SpellBookWeaponSkills.filter before update uses it.
 */
package net.veldevia.goatandtweaks.mixin;

import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.spell_engine.internals.container.SpellContainerSource;
import net.veldevia.goatandtweaks.compat.spellEngine.SpellBookWeaponSkills;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = SpellContainerSource.class, remap = false)
public abstract class SpellEngineWeaponSkillMixin {

    /**
     * Injected at HEAD so that onUpdate runs before any of the redirected getSpellContainers calls
     * in the same update.
     */
    @Inject(method = "update", at = @At("HEAD"))
    private static void goatandtweaks$refreshHands(Player player, CallbackInfo ci) {
        SpellBookWeaponSkills.onUpdate(player);
    }

    /**
     * Replaces every call site of Source.getSpellContainers inside update. The original call is
     * still made, and its result is handed to filter along with the source key.
     */
    @Redirect(
        method = "update",
        at = @At(value = "INVOKE",
            target = "Lnet/spell_engine/internals/container/SpellContainerSource$Source;getSpellContainers(Lnet/minecraft/world/entity/player/Player;Ljava/lang/String;)Ljava/util/List;")
    )
    private static List<SpellContainerSource.SourcedContainer> goatandtweaks$filterWeaponSkills(
            SpellContainerSource.Source source, Player player, String sourceKey) {

        return SpellBookWeaponSkills.filter(
                player,
                sourceKey,
                source.getSpellContainers(player, sourceKey));
    }
}
