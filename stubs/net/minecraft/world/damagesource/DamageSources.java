// Stand-in for Minecraft's DamageSources: makers of the damage sources entities deal.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    private static Holder<DamageType> type(String msgId) { return Holder.direct(new DamageType(msgId)); }

    private static final Holder<DamageType> MOB = type("mob"), PLAYER = type("player"),
            THROWN = type("thrown"), EXPLOSION = type("explosion");

    public DamageSource mobAttack(LivingEntity mob) { return new DamageSource(MOB, mob); }
    public DamageSource playerAttack(Player player) { return new DamageSource(PLAYER, player); }
    public DamageSource thrown(Entity projectile, Entity thrower) { return new DamageSource(THROWN, projectile, thrower); }
    /**
     * Always uses the explosion type, while vanilla uses player_explosion when both entities are
     * given.
     */
    public DamageSource explosion(Entity source, Entity causer) { return new DamageSource(EXPLOSION, source, causer); }
}
