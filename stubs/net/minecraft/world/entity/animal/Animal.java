// Stand-in for Minecraft's Animal: a pathfinding mob with an age (a baby below 0).
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public abstract class Animal extends PathfinderMob {
    private int age;
    protected Animal(EntityType<? extends Animal> type, Level level) { super(type, level); }
    public void setAge(int age) { this.age = age; }
    @Override public boolean isBaby() { return age < 0; }
}
