// Stand-in for Minecraft's Difficulty: the world difficulty, by id 0..3.
package net.minecraft.world;

public enum Difficulty {
    PEACEFUL, EASY, NORMAL, HARD;
    public int getId() { return ordinal(); }
}
