// Stand-in for Minecraft's TamableAnimal: an animal with a tame flag and an owner.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

/**
 * setTame only sets the flag and ignores its second argument, unlike the game, which applies
 * taming side effects.
 */
public abstract class TamableAnimal extends Animal implements OwnableEntity {
    private boolean tame;
    private UUID ownerUUID;
    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) { super(type, level); }
    public boolean isTame() { return tame; }
    public void setTame(boolean tame, boolean applyTamingSideEffects) { this.tame = tame; }
    @Override public UUID getOwnerUUID() { return ownerUUID; }
    public void setOwnerUUID(UUID ownerUUID) { this.ownerUUID = ownerUUID; }
}
