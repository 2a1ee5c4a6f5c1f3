/*
 * Adds a timed dodge window to a RollAttachment. goatandtweaks$dodgeUntil records a player and an
 * end game time. While that player's level game time is still before the end, isInvulnerable is
 * then forced to report true.
 */
package net.veldevia.goatandtweaks.mixin;

import net.minecraft.world.entity.player.Player;
import net.unusual.block_factorys_bosses.attachment.entity.RollAttachment;
import net.veldevia.goatandtweaks.compat.bossesRise.BossesRiseRollDodge;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = RollAttachment.class, remap = false)
public abstract class BossesRiseRollAttachmentMixin implements BossesRiseRollDodge {

    /**
     * Both fields belong to each attachment instance and start out null and 0. They are never
     * cleared, so a window simply lapses once game time reaches the end.
     */
    @Unique private Player goatandtweaks$dodgePlayer;
    @Unique private long goatandtweaks$dodgeEnd;

    @Override
    public void goatandtweaks$dodgeUntil(Player player, long gameTime) {
        this.goatandtweaks$dodgePlayer = player;
        this.goatandtweaks$dodgeEnd = gameTime;
    }

    /**
     * With require = 0, the mod still loads if isInvulnerable cannot be matched.
     */
    @Inject(method = "isInvulnerable", at = @At("RETURN"), cancellable = true, require = 0)
    private void goatandtweaks$combatRollDodge(CallbackInfoReturnable<Boolean> cir) {
        Player player = this.goatandtweaks$dodgePlayer;

        // This only turns false into true. For example, with an end of 1000, game time 999 yields
        // true, while at 1000 the original result stands.
        if (player != null
                && !cir.getReturnValueZ()
                && player.level().getGameTime() < this.goatandtweaks$dodgeEnd) {
            cir.setReturnValue(true);
        }
    }
}
