// Stand-in for Minecraft's EquipmentSlotGroup: the slots an item's attribute modifier applies in.
package net.minecraft.world.entity;

import java.util.function.Predicate;

/**
 * Each group tests a slot, and HAND takes both hands. Unlike the game, there is no ANY, MAINHAND,
 * ARMOR or BODY group.
 */
public enum EquipmentSlotGroup {
    OFFHAND(slot -> slot == EquipmentSlot.OFFHAND), HAND(slot -> !slot.isArmor()), FEET(slot -> slot == EquipmentSlot.FEET),
    LEGS(slot -> slot == EquipmentSlot.LEGS), CHEST(slot -> slot == EquipmentSlot.CHEST), HEAD(slot -> slot == EquipmentSlot.HEAD);

    private final Predicate<EquipmentSlot> predicate;
    EquipmentSlotGroup(Predicate<EquipmentSlot> predicate) { this.predicate = predicate; }
    public boolean test(EquipmentSlot slot) { return predicate.test(slot); }
}
