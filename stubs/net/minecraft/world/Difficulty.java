// Stand-in for Minecraft's Difficulty (net.minecraft.world.Difficulty): the world difficulty, by id 0..3.
package net.minecraft.world;

public enum Difficulty {
    PEACEFUL, EASY, NORMAL, HARD;

    public int getId() { return ordinal(); }
}
