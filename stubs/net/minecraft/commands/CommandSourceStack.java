// Stand-in for Minecraft's CommandSourceStack: who runs a command, with permission level and server; feedback goes to the console.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final String textName;
    private final int permissionLevel;

    public CommandSourceStack(MinecraftServer server, String textName, int permissionLevel, Entity entity) {
        this.server = server;
        this.textName = textName;
        this.permissionLevel = permissionLevel;
    }

    public boolean hasPermission(int level) { return permissionLevel >= level; }
    public MinecraftServer getServer() { return server; }

    /**
     * Prints to the console and ignores broadcastToAdmins, whereas Minecraft sends to the source
     * and may also tell operators.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
        System.out.println("[" + textName + "] " + message.get().getString());
    }

    public void sendFailure(Component message) { System.out.println("[" + textName + "] (error) " + message.getString()); }
}
