/*
 * Checks how zombies use Weapon Mod weapons, with the config setting a mob weapon damage
 * multiplier of 0.25 at start. The helpers spawn a zombie at z 0 holding a weapon and aimed at a
 * target, find entities in a 40-block-wide box around an x, and lay square block layers centred on
 * z 10. Each test works at its own x (0, 100, 200, 300), so the search boxes of different tests do
 * not overlap.
 */
package net.veldevia.goatandtweaks.compat.weaponMod;

import static net.veldevia.goatandtweaks.Hosted.level;
import static net.veldevia.goatandtweaks.Hosted.spawn;
import static net.veldevia.goatandtweaks.Hosted.tick;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import ckathode.weaponmod.BalkonsWeaponMod;
import ckathode.weaponmod.entity.projectile.EntityBoomerang;
import ckathode.weaponmod.entity.projectile.EntityDynamite;
import ckathode.weaponmod.entity.projectile.EntityMusketBullet;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.veldevia.goatandtweaks.Hosted;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J13 Weapon Mod mobs: a musket, dynamite and a boomerang in zombie hands. */
class WeaponmodMobsTest {
    @TempDir
    static Path dir;

    @BeforeAll
    static void start() throws Exception {
        Hosted.start(dir, "[mobWeapons]\ndamageMultiplier = 0.25\n");
    }

    private static Zombie armed(double x, Item item, LivingEntity target) {
        Zombie zombie = spawn(EntityType.ZOMBIE, x, 64, 0);
        zombie.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(item));
        zombie.setTarget(target);
        return zombie;
    }

    private static <T extends Entity> List<T> near(Class<T> type, double x) {
        return level.getEntitiesOfClass(type, new AABB(x - 20, 0, -20, x + 20, 100, 40));
    }

    private static void fill(int x, int y, int r, Block block) {
        for (int dx = -r; dx <= r; dx++) {
            // For r 12 at x 100 this lays a 25 by 25 square from x 88 to 112 and z -2 to 22.
            for (int dz = -r; dz <= r; dz++) level.setBlock(new BlockPos(x + dx, y, 10 + dz), block.defaultBlockState(), 3);
        }
    }

    /** Shoots after the aim time, passes a fellow monster, scaled damage; loaded mob projectiles are refused. */
    @Test
    void musketZombieShootsItsTarget() {
        Cow cow = spawn(EntityType.COW, 0, 64, 7.5);
        // The fellow zombie stands at z 3, between the shooter at z 0 and the cow at z 7.5, so the
        // bullet has to pass it.
        Zombie fellow = spawn(EntityType.ZOMBIE, 0, 64, 3);
        Zombie zombie = armed(0, BalkonsWeaponMod.MUSKET, cow);
        // There is no bullet after 19 ticks and there is one at tick 20, so the aim time is 20
        // ticks.
        tick(19);
        assertTrue(near(EntityMusketBullet.class, 0).isEmpty());
        tick(1);
        EntityMusketBullet bullet = near(EntityMusketBullet.class, 0).get(0);
        assertTrue(WeaponmodMobs.isMobProjectile(bullet));
        tick(3);
        assertTrue(bullet.isRemoved());
        assertEquals(20, fellow.getHealth());
        assertEquals(5, cow.getHealth());

        EntityMusketBullet loaded = new EntityMusketBullet(level, zombie, ItemStack.EMPTY);
        EntityMusketBullet plain = new EntityMusketBullet(level, zombie, ItemStack.EMPTY);
        WeaponmodMobs.markMobProjectile(loaded);
        // The entities are added as if loaded from a saved chunk: the marked bullet is refused and
        // never reaches the level, while the plain one is kept.
        level.addLegacyChunkEntities(Stream.of(loaded, plain));
        assertNull(level.getEntity(loaded.getId()));
        assertSame(plain, level.getEntity(plain.getId()));
    }

    /** Mob dynamite explodes at its fuse sparing the thrower's allies; in water it never explodes. */
    @Test
    void dynamiteExplodesAtItsFuseUnlessWet() {
        fill(100, 63, 12, Blocks.STONE);
        fill(200, 61, 12, Blocks.STONE);
        // At x 200 the stone lies at y 61 with two layers of water above it, so the pig at z 10,
        // and dynamite thrown at it, end up in water.
        fill(200, 62, 5, Blocks.WATER);
        fill(200, 63, 5, Blocks.WATER);
        Pig pig = spawn(EntityType.PIG, 100, 64, 10), wetPig = spawn(EntityType.PIG, 200, 64, 10);
        Zombie ally = spawn(EntityType.ZOMBIE, 101, 64, 10);
        armed(100, BalkonsWeaponMod.DYNAMITE, pig);
        armed(200, BalkonsWeaponMod.DYNAMITE, wetPig);
        // Waits up to 40 ticks for the dry throw; by then the wet zombie has also thrown its one
        // stick.
        for (int i = 0; i < 40 && near(EntityDynamite.class, 100).isEmpty(); i++) tick(1);
        assertEquals(1, near(EntityDynamite.class, 200).size());
        // The fuse has not burnt out 39 ticks after the throw was seen but has by 49: the stick is
        // gone, the pig is hurt and the ally zombie at x 101 is not.
        tick(39);
        assertEquals(10, pig.getHealth());
        tick(10);
        assertTrue(near(EntityDynamite.class, 100).isEmpty());
        assertTrue(pig.getHealth() < 10);
        assertEquals(20, ally.getHealth());
        // The wet stick gets 100 more ticks, well past its fuse, yet the pig stays at 10.
        tick(100);
        assertEquals(10, wetPig.getHealth());
    }

    /** A mob boomerang hits unscaled and is discarded back at its thrower. */
    @Test
    void boomerangComesBackAndIsDiscarded() {
        Pig pig = spawn(EntityType.PIG, 300, 64, 6);
        Zombie zombie = armed(300, BalkonsWeaponMod.BOOMERANG, pig);
        // With the melee goals removed the zombie does not walk up and hit the pig, so the pig's
        // health reflects only the boomerang.
        zombie.goalSelector.getAvailableGoals().removeIf(g -> g.getGoal() instanceof MeleeAttackGoal);
        for (int i = 0; i < 80 && near(EntityBoomerang.class, 300).isEmpty(); i++) tick(1);
        EntityBoomerang boomerang = near(EntityBoomerang.class, 300).get(0);
        for (int i = 0; i < 40 && !boomerang.isRemoved(); i++) tick(1);
        // The pig loses 4 of its 10 health. A squared distance under 4 means the boomerang was
        // discarded within 2 blocks of the zombie.
        assertEquals(6, pig.getHealth());
        assertTrue(boomerang.isRemoved());
        assertTrue(zombie.distanceToSqr(boomerang) < 4);
    }
}
