package net.veldevia.goatandtweaks.compat;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;

import com.github.alexthe666.alexsmobs.AlexsMobs;
import com.infernalstudios.infernalexp.entities.ai.AvoidCampfiresGoal;
import com.mongoose.royalvariations.RoyalVariations;
import com.mongoose.royalvariations.common.entities.ai.ChosenVictimGoal;
import com.ninni.spawn.Spawn;
import com.yazzsredstonegolem.RedstoneGolemMod;
import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Blocks;
import net.veldevia.goatandtweaks.Hosted;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The other mods' mobs in a running overworld: J9 ants, J10 anteater, J22 golem buff, J23 chosen victim, J29 campfires. */
class ModMobsTest {
    @TempDir
    static Path gameDir;

    @BeforeAll
    static void start() throws Exception {
        Hosted.data(gameDir, "goatandtweaks/tags/entity_type/anteater_prey.json", "{\"values\":[\"minecraft:pig\"]}");
        Hosted.start(gameDir, "");
    }

    /** J9: a wild spawn:ant and a leafcutter ant target each other; a tamed ant neither targets nor is targeted. */
    @Test
    void antsFightUnlessTamed() {
        var wild = Hosted.spawn(Spawn.ANT, 0, 0, 0);
        var leafcutter = Hosted.spawn(AlexsMobs.LEAFCUTTER_ANT, 3, 0, 0);
        var tamed = Hosted.spawn(Spawn.ANT, 4, 0, 0);
        tamed.setTame(true, false);
        Hosted.tick(200);
        assertEquals(leafcutter, wild.getTarget());
        assertEquals(wild, leafcutter.getTarget());
        assertNull(tamed.getTarget());
    }

    /** J10: a hungry anteater puts its tongue out for a pig in the anteater_prey tag and eats it, not the cow beside it. */
    @Test
    void anteaterEatsTaggedPrey() {
        var anteater = Hosted.spawn(AlexsMobs.ANTEATER, 100, 0, 0);
        var pig = Hosted.spawn(EntityType.PIG, 102, 0, 0);
        var cow = Hosted.spawn(EntityType.COW, 100, 0, 2);
        for (int i = 0; i < 600 && !pig.isRemoved(); i++) Hosted.tick(1);
        assertTrue(pig.isRemoved());
        assertTrue(anteater.hasAntOnTongue());
        assertFalse(cow.isRemoved());
    }

    /** J10: ants the anteater eats by itself count toward the same three-meal cap as prey, so a full anteater leaves the pig. */
    @Test
    void antsAndPreyShareOneMealCap() {
        var anteater = Hosted.spawn(AlexsMobs.ANTEATER, 500, 0, 0);
        var ants = List.of(Hosted.spawn(AlexsMobs.LEAFCUTTER_ANT, 502, 0, 0),
                Hosted.spawn(AlexsMobs.LEAFCUTTER_ANT, 502, 0, 1), Hosted.spawn(AlexsMobs.LEAFCUTTER_ANT, 502, 0, -1));
        for (int i = 0; i < 600 && !ants.stream().allMatch(ant -> ant.isRemoved()); i++) Hosted.tick(1);
        assertTrue(ants.stream().allMatch(ant -> ant.isRemoved()));
        var pig = Hosted.spawn(EntityType.PIG, anteater.getX() - 2, 0, 0);
        Hosted.tick(300);
        assertFalse(pig.isRemoved());
    }

    /** J22: every 20 ticks a pillager within 20 blocks of a redstone golem gets the buff, renewed once under 40 ticks. */
    @Test
    void golemBuffsNearbyRaiders() {
        var buff = RedstoneGolemMod.REDSTONE_BUFF;
        Hosted.spawn(RedstoneGolemMod.REDSTONE_GOLEM, 200, 0, 0);
        var near = Hosted.spawn(EntityType.PILLAGER, 205, 0, 0);
        var far = Hosted.spawn(EntityType.PILLAGER, 230, 0, 0);
        Hosted.tick(25 - Hosted.server.getTickCount() % 20);
        assertEquals(95, near.getEffect(buff).getDuration());
        assertFalse(far.hasEffect(buff));
        Hosted.tick(60);
        assertEquals(35, near.getEffect(buff).getDuration());
        Hosted.tick(20);
        assertEquals(95, near.getEffect(buff).getDuration());
    }

    /** J23: the chosen-victim goal scans once per 20 calls and then gives its mob undead rush at the victim's amplifier. */
    @Test
    void chosenVictimScanIsThrottled() {
        var zombie = Hosted.spawn(EntityType.ZOMBIE, 300, 0, 0);
        Hosted.spawn(EntityType.PIG, 303, 0, 0).addEffect(new MobEffectInstance(RoyalVariations.CHOSEN_VICTIM, 9999, 2));
        ChosenVictimGoal goal = new ChosenVictimGoal(zombie);
        int started = 0;
        for (int i = 0; i < 41; i++) if (goal.canUse()) started++;
        assertEquals(2, started);
        assertEquals(2, zombie.getEffect(RoyalVariations.UNDEAD_RUSH).getAmplifier());
    }

    /** J29: a mob with AvoidCampfiresGoal stays put beside a campfire. */
    @Test
    void campfiresAreNotFeared() {
        var pig = Hosted.spawn(EntityType.PIG, 400, 0, 0);
        pig.goalSelector.addGoal(1, new AvoidCampfiresGoal(pig));
        Hosted.level.setBlock(new BlockPos(402, 0, 0), Blocks.CAMPFIRE.defaultBlockState(), 3);
        Hosted.tick(5);
        assertEquals(400, pig.getX());
    }
}
