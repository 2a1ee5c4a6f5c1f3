// Stand-in for Accessories' SyncContainerData: an entity's accessory stacks by slot; handlePacket applies them on the client.
package io.wispforest.accessories.networking.client;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public record SyncContainerData(int entityId, Map<String, ItemStack> dirtyStacks) {
    private static final Map<Entity, Map<String, ItemStack>> CONTAINERS = new WeakHashMap<>();

    public static void handlePacket(SyncContainerData packet, Player player) {
        Entity entity = player.level().getEntity(packet.entityId());
        if (entity == null) return;
        synchronized (CONTAINERS) {
            // Stacks go into this static map, unlike Accessories, which sets them in the entity's
            // accessory containers.
            CONTAINERS.computeIfAbsent(entity, e -> new HashMap<>()).putAll(packet.dirtyStacks());
        }
    }

    public static Map<String, ItemStack> containers(Entity entity) {
        synchronized (CONTAINERS) {
            return Map.copyOf(CONTAINERS.getOrDefault(entity, Map.of()));
        }
    }
}
