// Stand-in for Better Combat's MinecraftClient_BetterCombat (net.bettercombat.api.MinecraftClient_BetterCombat):
// the swing state Better Combat adds to the client: ticks of wind-up left and how far the swing has gone (0..1).
package net.bettercombat.api;

public interface MinecraftClient_BetterCombat {
    int getUpswingTicks();

    float getSwingProgress();
}
