// Stand-in for Spawn's main class: registers the spawn:ant entity type and its attributes.
package com.ninni.spawn;

import com.ninni.spawn.entity.Ant;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod(Spawn.MOD_ID)
public class Spawn {
    public static final String MOD_ID = "spawn";
    public static final EntityType<Ant> ANT = Registry.register(BuiltInRegistries.ENTITY_TYPE,
            ResourceLocation.fromNamespaceAndPath(MOD_ID, "ant"),
            EntityType.Builder.of(Ant::new, MobCategory.CREATURE).sized(0.5F, 0.4F).build("ant"));

    static {
        DefaultAttributes.put(ANT, Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 6.0)
                .add(Attributes.MOVEMENT_SPEED, 0.25).add(Attributes.ATTACK_DAMAGE, 2.0).build());
    }

    /**
     * Empty in this stub, which ignores the mod bus; Spawn itself registers its content through
     * that bus.
     */
    public Spawn(IEventBus modBus) {}
}
