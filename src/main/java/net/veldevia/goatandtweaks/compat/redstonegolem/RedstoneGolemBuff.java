/*
 * Runs from a server tick hook. Once every 20 server ticks it gives every raider within 20 blocks
 * of a living redstone golem the redstonegolem mod's redstone_buff effect. The golem entity type
 * is looked up in the global registry on each call, and the effect is looked up per level through
 * that level's registry access. If either is absent the work is skipped, so nothing happens
 * without that mod. Each level is first scanned for golems, then a box around each golem is
 * searched for raiders, and the effect is applied only when it is missing or nearly spent.
 */
package net.veldevia.goatandtweaks.compat.redstonegolem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.raid.Raider;

/**
 * RedstoneGolem support: raiders near a redstone golem get the redstonegolem
 * mod's own {@code redstone_buff} mob effect.
 */
public final class RedstoneGolemBuff {

    private static final ResourceLocation GOLEM_ID =
            ResourceLocation.fromNamespaceAndPath("redstonegolem", "redstone_golem");
    private static final ResourceKey<MobEffect> BUFF_KEY =
            ResourceKey.create(Registries.MOB_EFFECT,
                    ResourceLocation.fromNamespaceAndPath("redstonegolem", "redstone_buff"));

    /**
     * Blocks added to every side of a golem's bounding box, so the search area is a box rather
     * than a sphere.
     */
    private static final double RADIUS = 20.0;
    private static final int INTERVAL = 20; // ticks
    private static final int DURATION = 100; // effect length; refreshed before it ends
    /**
     * With DURATION 100 and INTERVAL 20, an effect applied at 100 is seen at about 80, 60 and 40,
     * all kept. It is re-applied when it reads about 20, so it never lapses between checks.
     */
    private static final int REFRESH_BELOW = 40; // re-apply once under this many ticks

    private RedstoneGolemBuff() {}

    public static void tick(MinecraftServer server) {
        // Only ticks divisible by INTERVAL do work, e.g. ticks 0, 20 and 40.
        if (server.getTickCount() % INTERVAL != 0) return;

        EntityType<?> golemType = BuiltInRegistries.ENTITY_TYPE.getOptional(GOLEM_ID).orElse(null);
        if (golemType == null) return; // redstonegolem not installed

        for (ServerLevel level : server.getAllLevels()) {
            Holder<MobEffect> buff = level.registryAccess()
                    .registryOrThrow(Registries.MOB_EFFECT)
                    .getHolder(BUFF_KEY)
                    .orElse(null);
            if (buff == null) continue;

            // Collect the living golems first, then look for raiders around each.
            List<Entity> golems = new ArrayList<>();
            for (Entity e : level.getAllEntities()) {
                if (e != null && e.getType() == golemType && e.isAlive()) golems.add(e);
            }

            for (Entity golem : golems) {
                List<Raider> raiders = level.getEntitiesOfClass(
                        Raider.class, golem.getBoundingBox().inflate(RADIUS));
                for (Raider raider : raiders) {
                    MobEffectInstance current = raider.getEffect(buff);
                    // A raider near two golems is seen twice in one pass. The second time its
                    // duration is 100, at or above REFRESH_BELOW, so it is not applied again.
                    if (current == null || current.getDuration() < REFRESH_BELOW) {
                        raider.addEffect(new MobEffectInstance(buff, DURATION, 0, true, true));
                    }
                }
            }
        }
    }
}
