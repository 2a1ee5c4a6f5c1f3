// Stand-in for Minecraft's ServerAdvancementManager (net.minecraft.server.ServerAdvancementManager): the server's
// advancements from the data packs; a data reload makes a new one. It holds no advancements here.
package net.minecraft.server;

public class ServerAdvancementManager {
}
