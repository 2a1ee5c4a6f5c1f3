// Stand-in for Minecraft's SoundSource: the sound categories the code uses.
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS, HOSTILE, NEUTRAL, PLAYERS
}
