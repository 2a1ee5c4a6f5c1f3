// Stand-in for Bosses' Rise's kraken tentacle (net.unusual.block_factorys_bosses.entity.KrakenTentacleEntity): a
// boss part that can ride and work a cannon.
package net.unusual.block_factorys_bosses.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class KrakenTentacleEntity extends Monster {
    public KrakenTentacleEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }
}
