// Stand-in for Better Combat's MinecraftClient_BetterCombat: the client's swing state, wind-up ticks left and progress (0..1).
package net.bettercombat.api;

public interface MinecraftClient_BetterCombat {
    int getUpswingTicks();
    float getSwingProgress();
}
