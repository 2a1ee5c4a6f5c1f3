// Stand-in for Minecraft's Pillager: a raider.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.level.Level;

/**
 * Extends Raider directly, while the game's Pillager extends AbstractIllager.
 */
public class Pillager extends Raider {
    public Pillager(EntityType<? extends Pillager> type, Level level) { super(type, level); }
}
