// Stand-in for Apotheosis' WorldTier: the five world tiers and each player's tier (haven until set).
package dev.shadowsoffire.apotheosis.tiers;

import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.player.Player;

public enum WorldTier {
    HAVEN, FRONTIER, ASCENT, SUMMIT, PINNACLE;
    private static final Map<Player, WorldTier> TIERS = new WeakHashMap<>();
    public String getSerializedName() { return name().toLowerCase(Locale.ROOT); }
    public static synchronized WorldTier getTier(Player player) { return TIERS.containsKey(player) ? TIERS.get(player) : HAVEN; }
    public static synchronized void setTier(Player player, WorldTier tier) { TIERS.put(player, tier); }
}
