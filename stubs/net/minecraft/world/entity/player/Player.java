// Stand-in for Minecraft's Player: inventory (holding equipment), ender chest, abilities, melee attack with damage particles.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.spell_engine.internals.container.SpellContainerSource;

public abstract class Player extends LivingEntity implements SpellContainerSource.Owner {
    private final Inventory inventory = new Inventory(this);
    private final Container enderChestInventory = new EnderChest();
    private final Abilities abilities = new Abilities();
    private final String name;
    private final Map<String, List<SpellContainerSource.SourcedContainer>> spellContainerCache = new HashMap<>();

    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1.0).add(Attributes.MOVEMENT_SPEED, 0.1).add(Attributes.ATTACK_SPEED);
    }

    public Inventory getInventory() { return inventory; }
    public Container getEnderChestInventory() { return enderChestInventory; }
    public Abilities getAbilities() { return abilities; }
    @Override public Map<String, List<SpellContainerSource.SourcedContainer>> spellContainerCache() { return spellContainerCache; }
    /**
     * Vanilla decides this from the game mode; here the instabuild flag alone stands for it.
     */
    public boolean isCreative() { return abilities.instabuild; }
    @Override public boolean canBeSeenAsEnemy() { return !isSpectator() && !isCreative() && super.canBeSeenAsEnemy(); }
    @Override public ItemStack getItemBySlot(EquipmentSlot slot) { return inventory.getItem(inventory.slotOf(slot)); }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        ItemStack old = getItemBySlot(slot);
        inventory.setItem(inventory.slotOf(slot), stack);
        onEquipItem(slot, old, stack);
    }

    /**
     * Vanilla scales damage by attack cooldown and adds crits, sweeps, knockback and enchantment
     * bonuses; this stub deals the bare attack-damage value.
     */
    public void attack(Entity target) {
        float before = target instanceof LivingEntity living ? living.getHealth() : 0.0F;
        if (!target.hurt(damageSources().playerAttack(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE))) return;
        if (target instanceof LivingEntity living && level() instanceof ServerLevel server) {
            float dealt = before - living.getHealth();
            if (dealt > 2.0F) {
                server.sendParticles(ParticleTypes.DAMAGE_INDICATOR, target.getX(), target.getY(0.5), target.getZ(), (int) (dealt * 0.5), 0.1, 0.0, 0.1, 0.2);
            }
        }
    }

    @Override public String toString() { return getClass().getSimpleName() + "['" + name + "']#" + getId(); }

    private static final class EnderChest implements Container {
        private final ItemStack[] slots = new ItemStack[27];

        EnderChest() { Arrays.fill(slots, ItemStack.EMPTY); }

        @Override public int getContainerSize() { return slots.length; }
        @Override public ItemStack getItem(int slot) { return slots[slot]; }
        @Override public void setItem(int slot, ItemStack stack) { slots[slot] = stack; }
    }
}
