// Stand-in for Alex's Mobs' EntityLeafcutterAnt: an ant, the anteater's prey.
package com.github.alexthe666.alexsmobs.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

public class EntityLeafcutterAnt extends Animal {
    public EntityLeafcutterAnt(EntityType<? extends Animal> type, Level level) { super(type, level); }
}
