// Stand-in for Alex's Mobs' main class: registers the leafcutter_ant and anteater entity types and their attributes.
package com.github.alexthe666.alexsmobs;

import com.github.alexthe666.alexsmobs.entity.EntityAnteater;
import com.github.alexthe666.alexsmobs.entity.EntityLeafcutterAnt;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod(AlexsMobs.MODID)
public class AlexsMobs {
    public static final String MODID = "alexsmobs";
    public static final EntityType<EntityLeafcutterAnt> LEAFCUTTER_ANT =
            register("leafcutter_ant", EntityType.Builder.of(EntityLeafcutterAnt::new, MobCategory.CREATURE).sized(0.8F, 0.5F));
    public static final EntityType<EntityAnteater> ANTEATER =
            register("anteater", EntityType.Builder.of(EntityAnteater::new, MobCategory.CREATURE).sized(1.3F, 1.1F));

    static {
        DefaultAttributes.put(LEAFCUTTER_ANT, Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 6.0)
                .add(Attributes.MOVEMENT_SPEED, 0.25).add(Attributes.ATTACK_DAMAGE, 2.0).build());
        DefaultAttributes.put(ANTEATER, Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 18.0)
                .add(Attributes.MOVEMENT_SPEED, 0.25).add(Attributes.ATTACK_DAMAGE, 6.0).build());
    }

    public AlexsMobs(IEventBus modBus) {}

    private static <T extends Entity> EntityType<T> register(String id, EntityType.Builder<T> builder) {
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, ResourceLocation.fromNamespaceAndPath(MODID, id), builder.build(id));
    }
}
