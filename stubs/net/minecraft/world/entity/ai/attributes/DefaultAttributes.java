// Stand-in for Minecraft's DefaultAttributes: each living kind's attributes (mods put theirs); others get the living defaults.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;

/**
 * Lists the ten kinds; ZOMBIFIED_PIGLIN's later add raises the zombie attack damage from 3 to 5. A
 * kind with no entry gets only the plain living attributes, so asking for its follow range or
 * attack damage throws. put adds or replaces a kind's entry.
 */
public class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>(Map.of(
            EntityType.COW, Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 10.0).add(Attributes.MOVEMENT_SPEED, 0.2).build(),
            EntityType.IRON_GOLEM, Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 100.0).add(Attributes.MOVEMENT_SPEED, 0.25).add(Attributes.ATTACK_DAMAGE, 15.0).build(),
            EntityType.PIG, Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 10.0).add(Attributes.MOVEMENT_SPEED, 0.25).build(),
            EntityType.PILLAGER, Monster.createMonsterAttributes().add(Attributes.MAX_HEALTH, 24.0).add(Attributes.MOVEMENT_SPEED, 0.35).add(Attributes.ATTACK_DAMAGE, 5.0).add(Attributes.FOLLOW_RANGE, 32.0).build(),
            EntityType.WANDERING_TRADER, Mob.createMobAttributes().add(Attributes.MOVEMENT_SPEED, 0.5).build(),
            EntityType.WARDEN, Monster.createMonsterAttributes().add(Attributes.MAX_HEALTH, 500.0).add(Attributes.MOVEMENT_SPEED, 0.3).add(Attributes.ATTACK_DAMAGE, 30.0).build(),
            EntityType.WOLF, Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 8.0).add(Attributes.MOVEMENT_SPEED, 0.3).add(Attributes.ATTACK_DAMAGE, 4.0).build(),
            EntityType.ZOMBIE, zombie().build(),
            EntityType.ZOMBIFIED_PIGLIN, zombie().add(Attributes.ATTACK_DAMAGE, 5.0).build(),
            EntityType.PLAYER, Player.createAttributes().build()));

    private static AttributeSupplier.Builder zombie() {
        return Monster.createMonsterAttributes().add(Attributes.FOLLOW_RANGE, 35.0).add(Attributes.MOVEMENT_SPEED, 0.23)
                .add(Attributes.ATTACK_DAMAGE, 3.0).add(Attributes.ARMOR, 2.0);
    }

    public static AttributeSupplier getSupplier(EntityType<? extends LivingEntity> type) {
        AttributeSupplier supplier = SUPPLIERS.get(type);
        return supplier != null ? supplier : LivingEntity.createLivingAttributes().build();
    }

    public static void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) { SUPPLIERS.put(type, supplier); }
}
