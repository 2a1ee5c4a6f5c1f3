/*
 * Runs Molten Vents checks in one hosted server level started once for the class. The first test
 * destroys one dormant vent, fires the explosion callback on another that still stands, and counts
 * the flame particles each player received. The second feeds lava into an active vent through the
 * block fluid capability, watches ore spread onto its sides over ticks, and round-trips the block
 * entity through save and load. Vents sit hundreds of blocks apart so the tests' blocks and
 * players do not meet.
 */
package net.veldevia.goatandtweaks.compat.moltenvents;

import static net.veldevia.goatandtweaks.Hosted.level;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import com.Apothic0n.MoltenVents.MoltenVents;
import com.Apothic0n.MoltenVents.core.objects.ActiveMoltenBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler.FluidAction;
import net.veldevia.goatandtweaks.Hosted;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J19 geysers of blown-up dormant vents, J20 the active vent's lava tank and ore spread. */
class MoltenVentsTest {
    @TempDir
    static Path dir;

    @BeforeAll
    static void start() throws Exception {
        Hosted.start(dir, "");
    }

    private static long flames(ServerPlayer p) {
        return p.particlesSeen.stream().filter(t -> t == ParticleTypes.FLAME).count();
    }

    private static BlockState at(BlockPos pos, Direction side) {
        return level.getBlockState(pos.relative(side));
    }

    /** A destroyed dormant vent starts a 60-tick jet seen within range; a surviving one starts none. */
    @Test
    void blownVentJets() {
        Block dormant = MoltenVents.VENT_LISTS.get(MoltenVents.ACTIVE_MOLTEN_GOLD).get(0).get(0);
        BlockPos pos = new BlockPos(0, 10, 0), kept = new BlockPos(500, 10, 0);
        ServerPlayer near = Hosted.player(10, 10, 0), far = Hosted.player(200, 10, 0), nearKept = Hosted.player(510, 10, 0);
        level.setBlock(pos, dormant.defaultBlockState(), 3);
        level.setBlock(kept, dormant.defaultBlockState(), 3);
        var boom = level.explode(null, 0.5, 10.5, 0.5, 1, Level.ExplosionInteraction.TNT);
        // The explosion at pos is 500 blocks from kept, so kept's callback is called by hand; kept
        // still stands, and the player beside it must see no flames.
        dormant.wasExploded(level, kept, boom);
        // 100 ticks outlast the 60-tick jet, so the counts are final; the far player stands 190
        // blocks away and sees none.
        Hosted.tick(100);
        assertEquals(150, flames(near));
        assertEquals(0, flames(far));
        assertEquals(0, flames(nearKept));
    }

    /** Lava fills the tank through the capability; ore spreads paid per side, then slowly for free; state is saved. */
    @Test
    void tankFeedsSpread() {
        BlockPos pos = new BlockPos(-300, 10, 0);
        level.setBlock(pos, MoltenVents.ACTIVE_MOLTEN_GOLD.defaultBlockState(), 3);
        level.setBlock(pos.relative(Direction.NORTH), Blocks.STONE.defaultBlockState(), 3);
        level.setBlock(pos.relative(Direction.WEST), Blocks.COAL_ORE.defaultBlockState(), 3);
        var in = level.getCapability(Capabilities.FluidHandler.BLOCK, pos, Direction.UP);
        // The tank takes only lava: the water is refused whole, all 600 of lava is taken, and
        // neither drain form gets anything out.
        assertEquals(0, in.fill(new FluidStack(Fluids.WATER, 1000), FluidAction.EXECUTE));
        assertEquals(600, in.fill(new FluidStack(Fluids.LAVA, 600), FluidAction.EXECUTE));
        assertTrue(in.drain(100, FluidAction.EXECUTE).isEmpty());
        assertTrue(in.drain(new FluidStack(Fluids.LAVA, 100), FluidAction.EXECUTE).isEmpty());
        Hosted.tick(20);
        // After 20 ticks the north stone and the east air have turned to gold ore while the west
        // coal ore stays; the tank went from 600 to 100, so the two sides cost 500 together.
        assertTrue(at(pos, Direction.NORTH).is(Blocks.GOLD_ORE) && at(pos, Direction.EAST).is(Blocks.GOLD_ORE));
        assertTrue(at(pos, Direction.SOUTH).isAir() && at(pos, Direction.WEST).is(Blocks.COAL_ORE));
        assertEquals(100, in.getFluidInTank(0).getAmount());
        // With 100 left no further side is paid for: south stays air through 100 ticks and turns
        // by 120 through the slow free spread.
        Hosted.tick(80);
        assertTrue(at(pos, Direction.SOUTH).isAir());
        Hosted.tick(20);
        assertTrue(at(pos, Direction.SOUTH).is(Blocks.GOLD_ORE));
        var be = level.getBlockEntity(pos);
        var copy = new ActiveMoltenBlockEntity(pos, be.getBlockState());
        // The copy is built only from the saved tag, so its tank amount and spread state show what
        // survives a save.
        copy.loadWithComponents(be.saveWithoutMetadata(level.registryAccess()), level.registryAccess());
        assertEquals(100, ((MoltenVentTank.Holder) copy).goatandtweaks$getTank().getFluidAmount());
        assertArrayEquals(new int[] {0, 3}, ((MoltenVentSpread.State) copy).goatandtweaks$spreadState());
    }
}
