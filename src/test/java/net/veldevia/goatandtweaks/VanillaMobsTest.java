package net.veldevia.goatandtweaks;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J7 player scaling, J8 passive invader despawn and J27 zombie alerts, in a running overworld with two players. */
class VanillaMobsTest {
    @TempDir
    static Path gameDir;

    static void tag(String file, String ids) throws Exception {
        Hosted.data(gameDir, file.replace(":", "/tags/entity_type/") + ".json", "{\"values\":[" + ids + "]}");
    }

    @BeforeAll
    static void start() throws Exception {
        tag("c:bosses", "\"minecraft:warden\",\"minecraft:zombified_piglin\"");
        tag("goatandtweaks:player_scaling_blacklist", "\"minecraft:zombified_piglin\"");
        Hosted.start(gameDir, "[passiveInvaderDespawn]\nminAliveMinutes = 1\ncheckIntervalSeconds = 1\ndistance = 16.0\n");
        Hosted.player(0, 0, 0);
        Hosted.player(0, 0, 1);
    }

    /** J7: a mob joining near two players gets +10%, a boss arriving later +25% on the next check, a blacklisted boss nothing. */
    @Test
    void mobsNearTwoPlayersAreScaled() {
        Zombie zombie = Hosted.spawn(EntityType.ZOMBIE, 40, 0, 0);
        var warden = Hosted.spawn(EntityType.WARDEN, 200, 0, 0);
        var piglin = Hosted.spawn(EntityType.ZOMBIFIED_PIGLIN, -40, 0, 0);
        assertEquals(22, zombie.getMaxHealth(), 1e-4);
        assertEquals(22, zombie.getHealth(), 1e-4);
        assertEquals(3.3, zombie.getAttributeValue(Attributes.ATTACK_DAMAGE), 1e-6);
        assertEquals(500, warden.getMaxHealth());
        warden.setPos(10, 0, 0);
        Hosted.tick(20);
        assertEquals(625, warden.getMaxHealth());
        assertEquals(20, piglin.getMaxHealth());
    }

    private static Cow invader(double z, boolean leashed) {
        Cow cow = EntityType.COW.create(Hosted.level);
        cow.getPersistentData().putBoolean("apoth.boss", true);
        cow.setPos(500, 0, z);
        if (leashed) cow.setLeashedTo(Hosted.level.players().get(0), true);
        Hosted.level.addFreshEntity(cow);
        return cow;
    }

    /** J8: a flagged passive mob past its minimum age with every player beyond the distance is discarded, unless leashed. */
    @Test
    void lonelyInvadersDespawn() {
        Cow free = invader(0, false), leashed = invader(5, true);
        Hosted.tick(1180);
        assertFalse(free.isRemoved());
        Hosted.tick(60);
        assertTrue(free.isRemoved());
        assertFalse(leashed.isRemoved());
    }

    /** J27: a hurt zombie alerts a zombie that sees it, not one behind a wall that sees neither it nor the attacker. */
    @Test
    void zombieAlertNeedsSight() {
        Zombie hurt = Hosted.spawn(EntityType.ZOMBIE, -500, 0, 0), sees = Hosted.spawn(EntityType.ZOMBIE, -500, 0, 3),
                walled = Hosted.spawn(EntityType.ZOMBIE, -500, 0, -4);
        Pig pig = Hosted.spawn(EntityType.PIG, -498, 0, 0);
        for (int x = -503; x <= -497; x++)
            for (int y = 0; y < 3; y++) Hosted.level.setBlock(new BlockPos(x, y, -2), Blocks.STONE.defaultBlockState(), 3);
        Hosted.tick(1);
        hurt.hurt(Hosted.level.damageSources().mobAttack(pig), 1);
        Hosted.tick(1);
        assertEquals(pig, hurt.getTarget());
        assertEquals(pig, sees.getTarget());
        assertNull(walled.getTarget());
    }
}
