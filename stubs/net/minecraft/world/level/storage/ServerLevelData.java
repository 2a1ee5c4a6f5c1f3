// Stand-in for Minecraft's ServerLevelData: the saved wandering trader spawn delay and chance.
package net.minecraft.world.level.storage;

public class ServerLevelData {
    private int wanderingTraderSpawnDelay;
    private int wanderingTraderSpawnChance;
    public int getWanderingTraderSpawnDelay() { return wanderingTraderSpawnDelay; }
    public void setWanderingTraderSpawnDelay(int delay) { wanderingTraderSpawnDelay = delay; }
    public int getWanderingTraderSpawnChance() { return wanderingTraderSpawnChance; }
    public void setWanderingTraderSpawnChance(int chance) { wanderingTraderSpawnChance = chance; }
}
