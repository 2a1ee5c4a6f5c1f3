// Stand-in for Bosses' Rise's RollAttachment (net.unusual.block_factorys_bosses.attachment.entity.RollAttachment): a
// player's roll state; invulnerable only while something sets it so.
package net.unusual.block_factorys_bosses.attachment.entity;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.player.Player;

public class RollAttachment {
    private static final Map<Player, RollAttachment> ATTACHMENTS = new WeakHashMap<>();
    private boolean invulnerable;

    public static synchronized RollAttachment fromPlayer(Player player) {
        return ATTACHMENTS.computeIfAbsent(player, p -> new RollAttachment());
    }

    public boolean isInvulnerable() { return invulnerable; }

    public void setInvulnerable(boolean invulnerable) { this.invulnerable = invulnerable; }
}
