// Stand-in for Weapon Mod's main class BalkonsWeaponMod: registers its shot sounds, weapon items and projectile entity types.
package ckathode.weaponmod;

import ckathode.weaponmod.entity.projectile.EntityBlunderShot;
import ckathode.weaponmod.entity.projectile.EntityBoomerang;
import ckathode.weaponmod.entity.projectile.EntityCrossbowBolt;
import ckathode.weaponmod.entity.projectile.EntityDynamite;
import ckathode.weaponmod.entity.projectile.EntityMusketBullet;
import ckathode.weaponmod.item.ItemDynamite;
import ckathode.weaponmod.item.ItemMelee;
import ckathode.weaponmod.item.ItemShooter;
import ckathode.weaponmod.item.MeleeCompBoomerang;
import ckathode.weaponmod.item.RangedCompBlunderbuss;
import ckathode.weaponmod.item.RangedCompCrossbow;
import ckathode.weaponmod.item.RangedCompFlintlock;
import ckathode.weaponmod.item.RangedCompMusket;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod(BalkonsWeaponMod.MOD_ID)
public class BalkonsWeaponMod {
    public static final String MOD_ID = "weaponmod";
    public static final SoundEvent SHOOT_MUSKET = sound("shoot_musket");
    public static final SoundEvent SHOOT_BLUNDERBUSS = sound("shoot_blunderbuss");
    public static final SoundEvent SHOOT_CROSSBOW = sound("shoot_crossbow");
    public static final EntityType<EntityBoomerang> BOOMERANG_ENTITY = entity("boomerang", EntityBoomerang::new);
    public static final EntityType<EntityMusketBullet> MUSKET_BULLET = entity("bullet", EntityMusketBullet::new);
    public static final EntityType<EntityBlunderShot> BLUNDER_SHOT = entity("shot", EntityBlunderShot::new);
    public static final EntityType<EntityCrossbowBolt> CROSSBOW_BOLT = entity("bolt", EntityCrossbowBolt::new);
    public static final EntityType<EntityDynamite> DYNAMITE_ENTITY = entity("dynamite", EntityDynamite::new);
    public static final Item BOOMERANG = item("boomerang", new ItemMelee(new MeleeCompBoomerang()));
    public static final Item MUSKET = item("musket", new ItemShooter(new RangedCompMusket()));
    public static final Item FLINTLOCK = item("flintlock", new ItemShooter(new RangedCompFlintlock()));
    public static final Item BLUNDERBUSS = item("blunderbuss", new ItemShooter(new RangedCompBlunderbuss()));
    public static final Item CROSSBOW = item("crossbow", new ItemShooter(new RangedCompCrossbow()));
    public static final Item DYNAMITE = item("dynamite", new ItemDynamite(new Item.Properties()));

    /**
     * The mod bus argument is ignored and everything is registered by the static initializers
     * above, straight into the built-in registries; a NeoForge mod normally registers through its
     * mod bus, because those registries are frozen once loading ends.
     */
    public BalkonsWeaponMod(IEventBus modBus) {}
    private static ResourceLocation id(String path) { return ResourceLocation.fromNamespaceAndPath(MOD_ID, path); }

    private static SoundEvent sound(String name) {
        return Registry.register(BuiltInRegistries.SOUND_EVENT, id(name), SoundEvent.createVariableRangeEvent(id(name)));
    }

    private static <T extends Entity> EntityType<T> entity(String name, EntityType.EntityFactory<T> factory) {
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, id(name),
                EntityType.Builder.of(factory, MobCategory.MISC).sized(0.25F, 0.25F).build(name));
    }

    private static Item item(String name, Item item) { return Registry.register(BuiltInRegistries.ITEM, id(name), item); }
}
