// Stand-in for Redstone Golem's RedstoneGolemBuffHandler: each server tick buffs raiders within 20 blocks of a living golem.
package com.yazzsredstonegolem.events;

import com.yazzsredstonegolem.RedstoneGolemMod;
import com.yazzsredstonegolem.entity.RedstoneGolemEntity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.raid.Raider;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class RedstoneGolemBuffHandler {
    @SubscribeEvent
    public void onServerTick(ServerTickEvent.Post event) {
        for (ServerLevel level : event.getServer().getAllLevels()) {
            for (Entity entity : level.getAllEntities()) {
                if (!(entity instanceof RedstoneGolemEntity golem) || !golem.isAlive()) continue;
                for (Raider raider : level.getEntitiesOfClass(Raider.class, golem.getBoundingBox().inflate(20.0))) {
                    raider.addEffect(new MobEffectInstance(RedstoneGolemMod.REDSTONE_BUFF, 100, 0, true, true));
                }
            }
        }
    }
}
