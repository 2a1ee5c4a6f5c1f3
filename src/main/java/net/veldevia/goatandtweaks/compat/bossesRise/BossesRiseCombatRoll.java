/*
 * Adjusts Combat Roll's roll count for block_factorys_bosses gear and grants dodge grace while a
 * roll is in progress. Nothing runs until init() is called: it registers this class on the
 * NeoForge bus and hooks Combat Roll's roll-start callback. The item attribute handler replaces
 * the mod's roll modifiers with an offhand shield bonus. The armor-change handler keeps one
 * transient full-set modifier on the player's attribute instance in step with the worn pieces. The
 * combat_roll:count attribute holder is looked up lazily and shared by these handlers.
 */
package net.veldevia.goatandtweaks.compat.bossesRise;

import java.util.List;

import net.combat_roll.CombatRollMod;
import net.combat_roll.api.event.ServerSideRollEvents;
import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.ItemAttributeModifierEvent;
import net.neoforged.neoforge.event.entity.living.LivingEquipmentChangeEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.unusual.block_factorys_bosses.attachment.entity.RollAttachment;
import net.unusual.block_factorys_bosses.item.DragonBonesItem;
import net.unusual.block_factorys_bosses.item.EnhancedShieldItem;
import net.unusual.block_factorys_bosses.item.KnightItem;
import net.veldevia.goatandtweaks.config.GoatConfig;

/**
 * Combat Roll integration for block_factorys_bosses items. The mod's own
 * roll-count modifiers are removed from its shield, Knight and Dragon items;
 * instead the enhanced shield gives +{@code bossesRiseShieldRolls} in the
 * offhand, and a full Knight (4 pieces) or Dragon (3 pieces) set gives
 * +{@code bossesRiseFullSetRolls} on the {@code combat_roll:count} attribute.
 * Starting a roll also grants dodge grace for the roll's duration.
 */
public final class BossesRiseCombatRoll {
    private static final ResourceLocation BOSSES_RISE_ROLL_COUNT =
            ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "roll_count");
    private static final ResourceLocation COMBAT_ROLL_COUNT =
            ResourceLocation.fromNamespaceAndPath("combat_roll", "count");
    private static final ResourceLocation SHIELD_MODIFIER =
            ResourceLocation.fromNamespaceAndPath("goatandtweaks", "bossesrise_enhanced_shield_roll");
    private static final ResourceLocation FULL_SET_MODIFIER =
            ResourceLocation.fromNamespaceAndPath("goatandtweaks", "bossesrise_full_set_roll");
    /**
     * Roll length used when Combat Roll's config object is null.
     */
    private static final int DEFAULT_ROLL_TICKS = 8;

    /**
     * Null until the first successful lookup.
     */
    private static Holder<Attribute> rollCount;

    private BossesRiseCombatRoll() {
    }

    public static void init() {
        NeoForge.EVENT_BUS.register(BossesRiseCombatRoll.class);
        ServerSideRollEvents.PLAYER_START_ROLLING.register(BossesRiseCombatRoll::onRollStart);
    }

    private static boolean enabled() {
        return GoatConfig.get(GoatConfig.BOSSES_RISE_COMBAT_ROLL);
    }

    private static Holder<Attribute> rollCount() {
        // A failed lookup leaves this null, so the next call tries again. Callers skip their work
        // while it is null.
        if (rollCount == null) {
            rollCount = BuiltInRegistries.ATTRIBUTE.getHolder(COMBAT_ROLL_COUNT).orElse(null);
        }
        return rollCount;
    }

    private static void onRollStart(ServerPlayer player, Vec3 dir) {
        if (!enabled()) return;
        // For example, an 8-tick roll that starts at game time 1000 grants grace until tick 1008.
        int ticks = CombatRollMod.config != null ? CombatRollMod.config.roll_duration : DEFAULT_ROLL_TICKS;
        if (ticks <= 0) return;
        Object attachment = RollAttachment.fromPlayer(player);
        // Only an attachment that implements BossesRiseRollDodge gets grace. Any other result,
        // including null, is ignored.
        if (attachment instanceof BossesRiseRollDodge dodge) {
            dodge.goatandtweaks$dodgeUntil(player, player.level().getGameTime() + ticks);
        }
    }

    /** Replaces the mod's roll-count modifiers; only the enhanced shield gets
     *  a bonus here, in the offhand. */
    @SubscribeEvent
    public static void onItemAttributes(ItemAttributeModifierEvent event) {
        Item item = event.getItemStack().getItem();
        boolean shield = item instanceof EnhancedShieldItem;
        if (!shield && !(item instanceof KnightItem) && !(item instanceof DragonBonesItem)) return;

        // With the config off, the mod's own roll-count modifiers stay on the item untouched.
        if (!enabled()) return;
        // Removes every block_factorys_bosses:roll_count entry on the item, whatever slot it
        // applies to.
        event.removeIf(entry -> entry.attribute().is(BOSSES_RISE_ROLL_COUNT));

        int rolls = GoatConfig.get(GoatConfig.BOSSES_RISE_SHIELD_ROLLS);
        Holder<Attribute> count = rollCount();
        // Knight and Dragon items get nothing here. Their bonus comes only from the set modifier
        // in onEquipmentChange.
        if (shield && rolls > 0 && count != null) {
            event.addModifier(count,
                    new AttributeModifier(SHIELD_MODIFIER, rolls, AttributeModifier.Operation.ADD_VALUE),
                    EquipmentSlotGroup.OFFHAND);
        }
    }

    /** Adds, updates or removes the full-set bonus whenever armor changes. */
    @SubscribeEvent
    public static void onEquipmentChange(LivingEquipmentChangeEvent event) {
        // Only armor slot changes matter, because held items do not affect the set check.
        if (!event.getSlot().isArmor() || !(event.getEntity() instanceof Player player)) return;
        if (player.level().isClientSide()) return;

        Holder<Attribute> count = rollCount();
        // Players without the combat_roll:count attribute are skipped.
        AttributeInstance instance = count != null ? player.getAttribute(count) : null;
        if (instance == null) return;

        // A disabled config or a broken set yields 0, which removes the modifier. So turning the
        // option off takes effect at the player's next armor change.
        int rolls = enabled() && hasFullSet(player)
                ? GoatConfig.get(GoatConfig.BOSSES_RISE_FULL_SET_ROLLS)
                : 0;

        AttributeModifier current = instance.getModifier(FULL_SET_MODIFIER);
        if (rolls <= 0) {
            if (current != null) instance.removeModifier(FULL_SET_MODIFIER);
        } else if (current == null || current.amount() != rolls) {
            instance.addOrUpdateTransientModifier(new AttributeModifier(FULL_SET_MODIFIER, rolls, AttributeModifier.Operation.ADD_VALUE));
        }
    }

    /** 4-part Knight or 3-part Dragon set, checked from the worn pieces. */
    private static boolean hasFullSet(Player player) {
        Item chest = player.getItemBySlot(EquipmentSlot.CHEST).getItem();
        Item legs = player.getItemBySlot(EquipmentSlot.LEGS).getItem();
        Item feet = player.getItemBySlot(EquipmentSlot.FEET).getItem();
        // Knight also needs the helmet. Dragon checks only chest, legs and feet, and a mixed set
        // counts as neither.
        if (chest instanceof KnightItem && legs instanceof KnightItem && feet instanceof KnightItem) {
            return player.getItemBySlot(EquipmentSlot.HEAD).getItem() instanceof KnightItem;
        }
        return chest instanceof DragonBonesItem && legs instanceof DragonBonesItem && feet instanceof DragonBonesItem;
    }

    /** Tooltip lines describing the full-set bonus rolls. */
    @SubscribeEvent
    public static void onTooltip(ItemTooltipEvent event) {
        Item item = event.getItemStack().getItem();
        // Number of pieces making up the full set.
        int pieces = item instanceof KnightItem ? 4 : item instanceof DragonBonesItem ? 3 : 0;
        if (pieces == 0 || !enabled()) return;

        int rolls = GoatConfig.get(GoatConfig.BOSSES_RISE_FULL_SET_ROLLS);
        if (rolls <= 0) return;

        List<Component> tooltip = event.getToolTip();
        // Blank line that separates the bonus from the existing tooltip.
        tooltip.add(Component.empty());
        tooltip.add(Component.translatable("tooltip.goatandtweaks.bossesrise_full_set", pieces)
                .withStyle(ChatFormatting.GRAY));
        // Uses the vanilla plus-value format, showing the roll count followed by the attribute's
        // name.
        tooltip.add(Component.translatable("attribute.modifier.plus.0", rolls,
                        Component.translatable("attribute.name.combat_roll.count"))
                .withStyle(ChatFormatting.BLUE));
    }
}
