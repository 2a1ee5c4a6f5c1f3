// Stand-in for Redstone Golem's RedstoneGolemEntity: a golem that raiders rally round.
package com.yazzsredstonegolem.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.AbstractGolem;
import net.minecraft.world.level.Level;

public class RedstoneGolemEntity extends AbstractGolem {
    public RedstoneGolemEntity(EntityType<? extends AbstractGolem> type, Level level) { super(type, level); }
}
