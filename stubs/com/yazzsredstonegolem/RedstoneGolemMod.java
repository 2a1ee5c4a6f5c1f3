// Stand-in for Redstone Golem's main class: registers the golem and redstone_buff, and puts its buff handler on the game bus.
package com.yazzsredstonegolem;

import com.yazzsredstonegolem.entity.RedstoneGolemEntity;
import com.yazzsredstonegolem.events.RedstoneGolemBuffHandler;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;

@Mod(RedstoneGolemMod.MODID)
public class RedstoneGolemMod {
    public static final String MODID = "redstonegolem";
    public static final EntityType<RedstoneGolemEntity> REDSTONE_GOLEM = Registry.register(BuiltInRegistries.ENTITY_TYPE,
            ResourceLocation.fromNamespaceAndPath(MODID, "redstone_golem"),
            EntityType.Builder.of(RedstoneGolemEntity::new, MobCategory.MISC).sized(1.4F, 2.7F).build("redstone_golem"));
    public static final Holder<MobEffect> REDSTONE_BUFF = Registry.registerForHolder(BuiltInRegistries.MOB_EFFECT,
            ResourceLocation.fromNamespaceAndPath(MODID, "redstone_buff"), new MobEffect(MobEffectCategory.BENEFICIAL, 0xFF0000) {});

    static {
        DefaultAttributes.put(REDSTONE_GOLEM, Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 100.0)
                .add(Attributes.MOVEMENT_SPEED, 0.25).add(Attributes.ATTACK_DAMAGE, 15.0).build());
    }

    public RedstoneGolemMod(IEventBus modBus) { NeoForge.EVENT_BUS.register(new RedstoneGolemBuffHandler()); }
}
