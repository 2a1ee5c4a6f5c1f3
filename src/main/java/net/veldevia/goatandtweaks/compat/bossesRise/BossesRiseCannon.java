/*
 * Holds the rule for whether a cannon entity may take a hit. enabled() reads the config switch,
 * and allowHit checks the controlling passenger before looking at the damage source. isPickaxe
 * decides which held items count as pickaxes.
 */
package net.veldevia.goatandtweaks.compat.bossesRise;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.ItemAbilities;
import net.veldevia.goatandtweaks.config.GoatConfig;

/**
 * With {@code bossesRiseCannonPickaxeOnly}, a block_factorys_bosses cannon can
 * only be hurt by a player hitting it directly with a pickaxe, by a creative
 * player, or while a kraken tentacle controls it.
 */
public final class BossesRiseCannon {
    /**
     * Compared against the registry key of the controlling passenger's entity type.
     */
    private static final ResourceLocation KRAKEN_TENTACLE = ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "kraken_tentacle");

    private BossesRiseCannon() {
    }

    /** False when the pickaxe-only rule is off in the config. */
    public static boolean enabled() {
        return GoatConfig.get(GoatConfig.BOSSES_RISE_CANNON_PICKAXE_ONLY);
    }

    /**
     * The tentacle check comes first, so it allows the hit whatever the source is. Sources with no
     * player attacker, such as mobs or explosions, fall through to false.
     */
    public static boolean allowHit(Entity cannon, DamageSource source) {
        LivingEntity rider = cannon.getControllingPassenger();
        // A kraken tentacle is controlling the cannon.
        if (rider != null && KRAKEN_TENTACLE.equals(EntityType.getKey(rider.getType()))) {
            return true;
        }
        if (source.getEntity() instanceof Player player) {
            // Creative players can always hit it.
            if (player.getAbilities().instabuild) return true;
            // The direct entity must be the player itself. A projectile the player fired has
            // itself as direct entity, so it is refused even with a pickaxe in hand.
            return source.getDirectEntity() == player && isPickaxe(player.getMainHandItem());
        }
        return false;
    }

    public static boolean isPickaxe(ItemStack stack) {
        // Either the pickaxe tag or the pickaxe dig ability qualifies. An empty stack
        // short-circuits to false.
        return !stack.isEmpty() && (stack.is(ItemTags.PICKAXES) || stack.canPerformAction(ItemAbilities.PICKAXE_DIG));
    }
}
