// Stand-in for Minecraft's DamageSource: a damage kind with its direct entity (projectile or attacker) and responsible entity.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;

/**
 * Keeps no source position, while vanilla's DamageSource can hold one.
 */
public class DamageSource {
    private final Holder<DamageType> type;
    private final Entity directEntity;
    private final Entity causingEntity;

    public DamageSource(Holder<DamageType> type, Entity directEntity, Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public DamageSource(Holder<DamageType> type, Entity entity) { this(type, entity, entity); }
    public String getMsgId() { return type.value().msgId(); }
    public Entity getEntity() { return causingEntity; }
    public Entity getDirectEntity() { return directEntity; }
    @Override public String toString() { return "DamageSource (" + getMsgId() + ")"; }
}
