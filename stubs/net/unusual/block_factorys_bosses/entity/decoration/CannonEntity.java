// Stand-in for Bosses' Rise's CannonEntity (net.unusual.block_factorys_bosses.entity.decoration.CannonEntity): a
// rideable cannon; it takes no fall or drowning damage, other hits damage it as any mob.
package net.unusual.block_factorys_bosses.entity.decoration;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class CannonEntity extends Mob {
    public CannonEntity(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        if ("fall".equals(source.getMsgId()) || "drown".equals(source.getMsgId())) return false;
        return super.hurt(source, amount);
    }
}
