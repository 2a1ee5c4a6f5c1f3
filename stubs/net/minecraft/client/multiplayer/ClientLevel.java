// Stand-in for Minecraft's ClientLevel: the client-side level, with the registries it got from the server.
package net.minecraft.client.multiplayer;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final RegistryAccess registryAccess;

    public ClientLevel(ResourceKey<Level> dimension, RegistryAccess registryAccess) {
        super(dimension, true);
        this.registryAccess = registryAccess;
    }

    @Override public RegistryAccess registryAccess() { return registryAccess; }
    public void addEntity(Entity entity) { addEntity(entity, false); }
}
