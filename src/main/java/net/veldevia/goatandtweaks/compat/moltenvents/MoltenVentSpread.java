/*
 * Places a given ore state around a position. shouldRun allows one tick in INTERVAL per position,
 * and run pays lava from a MoltenVentTank for each side or else makes slow free placements. The
 * free-placement progress is kept in a two-int array owned by the caller.
 */
package net.veldevia.goatandtweaks.compat.moltenvents;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Lets a molten vent place its ore on the four horizontal sides (air or stone only).
 *
 * <p>Each run places ore on every free side for which the {@link MoltenVentTank} can pay
 * {@link MoltenVentTank#PER_BLOCK} of lava. Without lava, one block is placed for free every
 * {@link #SLOW} runs, going round the sides in turn.
 */
public final class MoltenVentSpread {
	/** ticks between two tries */
	private static final int INTERVAL = 20;
	/** runs without a paid placement before a free one */
	private static final int SLOW = 5;
	private static final Direction[] SIDES = {Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST};

	private MoltenVentSpread() {}

	/** Implemented by vent block entities to keep their spread state. */
	public interface State {
		/**
		 * {@code [0]} runs since the last placement;
		 * {@code [1]} the side the next free placement starts from.
		 */
		int[] goatandtweaks$spreadState();
	}

	public static boolean shouldRun(Level level, BlockPos pos) {
		// Adding the packed position shifts each block's phase, so vents don't all run on the same
		// tick; floorMod keeps negative sums in 0 to 19.
		return Math.floorMod(level.getGameTime() + pos.asLong(), INTERVAL) == 0;
	}

	public static void run(Level level, BlockPos pos, BlockState ore, MoltenVentTank tank, int[] state) {
		boolean placed = false;
		for (var dir : SIDES) {
			var target = pos.relative(dir);
			// The side is checked before paying, so lava is drained only for a side that really
			// receives ore.
			if (canPlace(level, target) && tank.consumeBlock()) {
				place(level, target, ore);
				placed = true;
			}
		}
		if (placed) {
			state[0] = 0;
			return;
		}

		// nothing paid for: every SLOW runs place one block for free, round-robin over the sides
		if (++state[0] < SLOW) return;
		for (int i = 0; i < SIDES.length; i++) {
			// The scan starts at the stored side, so with state[1] = 3 the order is WEST, NORTH,
			// EAST, SOUTH.
			int side = (state[1] + i) % SIDES.length;
			var target = pos.relative(SIDES[side]);
			if (canPlace(level, target)) {
				place(level, target, ore);
				state[0] = 0;
				state[1] = (side + 1) % SIDES.length;
				return;
			}
		}
		// When all sides are blocked, the counter stays at SLOW, so the next run (incremented to
		// 6) tries again at once instead of waiting another five runs.
		state[0] = SLOW;
	}

	private static boolean canPlace(Level level, BlockPos pos) {
		var current = level.getBlockState(pos);
		// Any other block, including ore already placed, blocks that side.
		return current.isAir() || current.is(Blocks.STONE);
	}

	private static void place(Level level, BlockPos pos, BlockState ore) {
		level.setBlock(pos, ore, Block.UPDATE_ALL);
		level.playSound(null, pos, SoundEvents.LAVA_EXTINGUISH, SoundSource.BLOCKS, 1.0f, 1.0f);
		if (level instanceof ServerLevel s)
			s.sendParticles(ParticleTypes.LARGE_SMOKE, pos.getX() + 0.5, pos.getY() + 0.25, pos.getZ() + 0.5,
					8, 0.5, 0.25, 0.5, 0.0);
	}
}
