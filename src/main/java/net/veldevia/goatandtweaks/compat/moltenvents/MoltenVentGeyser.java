/*
 * Keeps a static list of active jets, each holding a level, a fixed position and a tick counter;
 * start adds one unless that level and position already has one. On each server tick every counter
 * is advanced, expired or unloaded jets are dropped, and the rest emit particles and sounds. The
 * list is cleared when the server stops, so no entries carry over to the next server.
 */
package net.veldevia.goatandtweaks.compat.moltenvents;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * Server-side flame jet above a molten vent: smoke and flame particles every other tick plus
 * jet sounds, for {@link #DURATION} ticks or until the position is unloaded.
 */
public final class MoltenVentGeyser {
	private static final int DURATION = 60;
	/**
	 * The distance is measured from the jet's top centre as a squared value, so particles reach
	 * only players within 128 blocks.
	 */
	private static final double RANGE_SQR = 128 * 128;

	private static final ResourceLocation FLAME_ID = ResourceLocation.fromNamespaceAndPath("twilightforest", "large_flame");
	private static final ResourceLocation START_ID = ResourceLocation.fromNamespaceAndPath("twilightforest", "block.twilightforest.jet.start");
	private static final ResourceLocation ACTIVE_ID = ResourceLocation.fromNamespaceAndPath("twilightforest", "block.twilightforest.jet.active");

	/**
	 * Particles are sent with a count of 0, so each row is a motion vector: one flame rising at
	 * 0.5 with a small sideways drift, or none for the first row.
	 */
	private static final double[][] FLAMES = {
			{0, 0.5, 0}, {0.05, 0.5, 0}, {0, 0.5, 0.05}, {-0.05, 0.5, 0}, {0, 0.5, -0.05}
	};

	private static final List<Geyser> GEYSERS = new ArrayList<>();

	private MoltenVentGeyser() {}

	/**
	 * The counter is a one-element array so it can change in place inside the record.
	 */
	private record Geyser(ServerLevel level, BlockPos pos, int[] ticks) {}

	public static void start(ServerLevel level, BlockPos pos) {
		// Storing an immutable copy keeps the duplicate check valid even if the caller later
		// changes a mutable position.
		var p = pos.immutable();
		for (var g : GEYSERS)
			if (g.level == level && g.pos.equals(p)) return;
		GEYSERS.add(new Geyser(level, p, new int[]{0}));
	}

	@SubscribeEvent
	public static void onServerTick(ServerTickEvent.Post event) {
		if (GEYSERS.isEmpty()) return;
		// Resolved on every tick; if the id is unregistered or its type needs parameters (it is
		// not a ParticleOptions), vanilla flame is used.
		var flame = BuiltInRegistries.PARTICLE_TYPE.getOptional(FLAME_ID)
				.filter(type -> type instanceof ParticleOptions)
				.map(type -> (ParticleOptions) type)
				.orElse(ParticleTypes.FLAME);

		var it = GEYSERS.iterator();
		while (it.hasNext()) {
			var g = it.next();
			// Incremented before the check, so a jet draws on ticks 1 to 60 and is removed on tick
			// 61.
			int t = ++g.ticks[0];
			if (t > DURATION || !g.level.isLoaded(g.pos)) {
				it.remove();
				continue;
			}
			tick(g.level, g.pos, t, flame);
		}
	}

	@SubscribeEvent
	public static void onServerStopping(ServerStoppingEvent event) {
		GEYSERS.clear();
	}

	private static void tick(ServerLevel level, BlockPos pos, int t, ParticleOptions flame) {
		double x = pos.getX() + 0.5, y = pos.getY() + 1.0, z = pos.getZ() + 0.5;

		// Particles go out on even ticks only, which makes 30 bursts over a full run.
		if (t % 2 == 0) {
			for (var player : level.players()) {
				if (player.distanceToSqr(x, y, z) > RANGE_SQR) continue;
				level.sendParticles(player, ParticleTypes.LARGE_SMOKE, true, x, y, z, 0, 0.0, 0.0, 0.0, 1.0);
				for (var v : FLAMES)
					level.sendParticles(player, flame, true, x, y, z, 0, v[0], v[1], v[2], 1.0);
			}
		}

		// Tick 1 is not a multiple of 4, so the start sound plays once and never on the same tick
		// as the active sound.
		if (t % 4 == 0) playSound(level, x, y, z, ACTIVE_ID);
		else if (t == 1) playSound(level, x, y, z, START_ID);
	}

	/** Plays the sound with the given id, if it is registered. */
	private static void playSound(ServerLevel level, double x, double y, double z, ResourceLocation id) {
		var sound = BuiltInRegistries.SOUND_EVENT.getOptional(id).orElse(null);
		if (sound == null) return;
		var r = level.random;
		// Volume ranges from 1 to 2 and pitch from 0.3 to 1.0, both random on each call.
		level.playSound(null, x, y, z, sound, SoundSource.BLOCKS, 1.0f + r.nextFloat(), r.nextFloat() * 0.7f + 0.3f);
	}
}
