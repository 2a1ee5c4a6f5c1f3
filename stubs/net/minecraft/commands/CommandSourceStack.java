// Stand-in for Minecraft's CommandSourceStack (net.minecraft.commands.CommandSourceStack): who runs a command (the
// console at permission 4, a player at 0 or their op level), its server, and where its feedback goes: the console.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final String textName;
    private final int permissionLevel;
    private final Entity entity;

    public CommandSourceStack(MinecraftServer server, String textName, int permissionLevel, Entity entity) {
        this.server = server;
        this.textName = textName;
        this.permissionLevel = permissionLevel;
        this.entity = entity;
    }

    public boolean hasPermission(int level) { return permissionLevel >= level; }

    public MinecraftServer getServer() { return server; }
    public Entity getEntity() { return entity; }
    public ServerPlayer getPlayer() { return entity instanceof ServerPlayer player ? player : null; }

    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
        System.out.println("[" + textName + "] " + message.get().getString());
    }

    public void sendFailure(Component message) {
        System.out.println("[" + textName + "] (error) " + message.getString());
    }
}
