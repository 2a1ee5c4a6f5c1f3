// Stand-in for Minecraft's client: local player and level, resource packs, window title, client tick, Better Combat's swing.
package net.minecraft.client;

import java.util.List;

import net.bettercombat.api.MinecraftClient_BetterCombat;
import net.bettercombat.api.WeaponAttributes;
import net.minecraft.SharedConstants;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft implements MinecraftClient_BetterCombat {
    private static Minecraft instance;
    public LocalPlayer player;
    public ClientLevel level;
    private final PackRepository resourcePackRepository = new PackRepository();
    private volatile boolean running = true;
    private String windowTitle = "";
    private int upswingTicks;
    private int lastAttacked;
    private int attackCooldownTicks;

    public Minecraft() {
        instance = this;
        resourcePackRepository.addAvailable(new Pack("vanilla"));
        resourcePackRepository.setSelected(List.of("vanilla"));
    }

    /**
     * Creates a client when none exists yet, unlike Minecraft, which only returns the instance it
     * set and gives null before startup.
     */
    public static synchronized Minecraft getInstance() { return instance != null ? instance : new Minecraft(); }
    public boolean isRunning() { return running; }
    public void stop() { running = false; }
    public PackRepository getResourcePackRepository() { return resourcePackRepository; }

    public void updateTitle() {
        windowTitle = createTitle();
        System.out.println("[window title] " + windowTitle);
    }

    public String getWindowTitle() { return windowTitle; }
    private String createTitle() { return "Minecraft " + SharedConstants.getCurrentVersion().getName(); }

    /**
     * Only posts the tick events and advances the swing counters, whereas Minecraft's tick also
     * runs the game itself.
     */
    public void tick() {
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
        if (upswingTicks > 0) upswingTicks--;
        lastAttacked++;
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    public void respawnPlayer(LocalPlayer newPlayer) {
        LocalPlayer old = player;
        player = newPlayer;
        if (level != null) level.addEntity(newPlayer);
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.Clone(old, newPlayer));
    }

    public void startUpswing(WeaponAttributes attributes) {
        if (player == null) return;
        attackCooldownTicks = Math.max(1, (int) Math.round(20.0 / player.getAttributeValue(Attributes.ATTACK_SPEED)));
        upswingTicks = (int) Math.round(attackCooldownTicks * attributes.upswing());
        lastAttacked = 0;
    }

    @Override public int getUpswingTicks() { return upswingTicks; }
    @Override
    public float getSwingProgress() { return attackCooldownTicks <= 0 ? 1F : Math.min(1F, (float) lastAttacked / attackCooldownTicks); }
}
