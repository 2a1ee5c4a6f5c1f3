// Stand-in for Spawn's ant: a small tamable ant.
package com.ninni.spawn.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;

public class Ant extends TamableAnimal {
    public Ant(EntityType<? extends TamableAnimal> type, Level level) { super(type, level); }
}
