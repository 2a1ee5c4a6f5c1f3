package net.veldevia.goatandtweaks.compat.bossesRise;

import net.minecraft.world.entity.player.Player;

/** Dodge-grace hook implemented on block_factorys_bosses' roll attachment. */
public interface BossesRiseRollDodge {
    /** Grants {@code player} dodge grace until game tick {@code untilTick}. */
    void goatandtweaks$dodgeUntil(Player player, long untilTick);
}
