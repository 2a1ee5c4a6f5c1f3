// Stand-in for Minecraft's WanderingTraderSpawner: vanilla's delay countdown and 25..75% chance to spawn a trader by a player.
package net.minecraft.world.entity.npc;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.CustomSpawner;
import net.minecraft.world.level.storage.ServerLevelData;

public class WanderingTraderSpawner implements CustomSpawner {
    private final RandomSource random = RandomSource.create();
    private final ServerLevelData serverLevelData;
    private int tickDelay;
    private int spawnDelay;
    private int spawnChance;

    public WanderingTraderSpawner(ServerLevelData serverLevelData) {
        this.serverLevelData = serverLevelData;
        tickDelay = 1200;
        spawnDelay = serverLevelData.getWanderingTraderSpawnDelay();
        spawnChance = serverLevelData.getWanderingTraderSpawnChance();
        if (spawnDelay == 0 && spawnChance == 0) {
            spawnDelay = 24000;
            serverLevelData.setWanderingTraderSpawnDelay(spawnDelay);
            spawnChance = 25;
            serverLevelData.setWanderingTraderSpawnChance(spawnChance);
        }
    }

    /**
     * Vanilla returns 0 while the trader-spawning game rule is off; this stub ignores that rule.
     */
    @Override
    public int tick(ServerLevel level, boolean spawnEnemies, boolean spawnFriendlies) {
        if (--tickDelay > 0) return 0;
        tickDelay = 1200;
        spawnDelay -= 1200;
        serverLevelData.setWanderingTraderSpawnDelay(spawnDelay);
        if (spawnDelay > 0) return 0;
        spawnDelay = 24000;
        int chance = spawnChance;
        spawnChance = Math.max(25, Math.min(spawnChance + 25, 75));
        serverLevelData.setWanderingTraderSpawnChance(spawnChance);
        if (random.nextInt(100) > chance || !spawn(level)) return 0;
        spawnChance = 25;
        return 1;
    }

    /**
     * Vanilla seeks a free spot near a village bell and adds llamas; here the trader lands within
     * 48 blocks at the player's height.
     */
    private boolean spawn(ServerLevel level) {
        List<ServerPlayer> players = level.players();
        if (players.isEmpty()) return false;
        ServerPlayer player = players.get(random.nextInt(players.size()));
        WanderingTrader trader = EntityType.WANDERING_TRADER.create(level);
        trader.moveTo(player.getX() + random.nextInt(97) - 48, player.getY(), player.getZ() + random.nextInt(97) - 48, 0.0F, 0.0F);
        return level.addFreshEntity(trader);
    }
}
