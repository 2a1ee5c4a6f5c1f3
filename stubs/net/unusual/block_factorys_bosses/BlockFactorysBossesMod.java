// Stand-in for Bosses' Rise's main class (net.unusual.block_factorys_bosses.BlockFactorysBossesMod): registers, when
// the mod is constructed, its roll_count attribute, the cannon and kraken tentacle entities and the Knight, Dragon
// Bones and enhanced shield items, each carrying a roll_count modifier.
package net.unusual.block_factorys_bosses;

import java.util.function.Function;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.unusual.block_factorys_bosses.entity.KrakenTentacleEntity;
import net.unusual.block_factorys_bosses.entity.decoration.CannonEntity;
import net.unusual.block_factorys_bosses.item.DragonBonesItem;
import net.unusual.block_factorys_bosses.item.EnhancedShieldItem;
import net.unusual.block_factorys_bosses.item.KnightItem;

@Mod(BlockFactorysBossesMod.MODID)
public class BlockFactorysBossesMod {
    public static final String MODID = "block_factorys_bosses";
    public static final Holder<Attribute> ROLL_COUNT = Registry.registerForHolder(BuiltInRegistries.ATTRIBUTE, id("roll_count"),
            new RangedAttribute("attribute.block_factorys_bosses.roll_count", 0, 0, 10));
    public static final EntityType<CannonEntity> CANNON = Registry.register(BuiltInRegistries.ENTITY_TYPE, id("cannon"),
            EntityType.Builder.of(CannonEntity::new, MobCategory.MISC).sized(1.2F, 1.2F).build("cannon"));
    public static final EntityType<KrakenTentacleEntity> KRAKEN_TENTACLE = Registry.register(BuiltInRegistries.ENTITY_TYPE,
            id("kraken_tentacle"), EntityType.Builder.of(KrakenTentacleEntity::new, MobCategory.MONSTER).sized(1.0F, 3.0F)
                    .build("kraken_tentacle"));
    public static final Item KNIGHT_HELMET = item("knight_helmet", EquipmentSlotGroup.HEAD, KnightItem::new);
    public static final Item KNIGHT_CHESTPLATE = item("knight_chestplate", EquipmentSlotGroup.CHEST, KnightItem::new);
    public static final Item KNIGHT_LEGGINGS = item("knight_leggings", EquipmentSlotGroup.LEGS, KnightItem::new);
    public static final Item KNIGHT_BOOTS = item("knight_boots", EquipmentSlotGroup.FEET, KnightItem::new);
    public static final Item DRAGON_BONES_CHESTPLATE = item("dragon_bones_chestplate", EquipmentSlotGroup.CHEST, DragonBonesItem::new);
    public static final Item DRAGON_BONES_LEGGINGS = item("dragon_bones_leggings", EquipmentSlotGroup.LEGS, DragonBonesItem::new);
    public static final Item DRAGON_BONES_BOOTS = item("dragon_bones_boots", EquipmentSlotGroup.FEET, DragonBonesItem::new);
    public static final Item ENHANCED_SHIELD = item("enhanced_shield", EquipmentSlotGroup.HAND, EnhancedShieldItem::new);

    static {
        DefaultAttributes.put(CANNON, Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 30.0).build());
        DefaultAttributes.put(KRAKEN_TENTACLE, Monster.createMonsterAttributes().add(Attributes.MAX_HEALTH, 50.0)
                .add(Attributes.ATTACK_DAMAGE, 8.0).build());
    }

    public BlockFactorysBossesMod(IEventBus modBus) {
    }

    private static ResourceLocation id(String path) { return ResourceLocation.fromNamespaceAndPath(MODID, path); }

    private static Item item(String name, EquipmentSlotGroup group, Function<Item.Properties, Item> factory) {
        AttributeModifier roll = new AttributeModifier(id(name + "_roll_count"), 1, AttributeModifier.Operation.ADD_VALUE);
        Item.Properties properties = new Item.Properties().stacksTo(1)
                .attributes(ItemAttributeModifiers.builder().add(ROLL_COUNT, roll, group).build());
        return Registry.register(BuiltInRegistries.ITEM, id(name), factory.apply(properties));
    }
}
