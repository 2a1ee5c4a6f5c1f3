/*
 * Takes over the active molten vent block entity's ticking and gives it a fluid tank and a small
 * spread state. Both are exposed through the Holder and State interfaces, so compat code can reach
 * them from a plain BlockEntity. Each server tick, when MoltenVentSpread allows it, the entity
 * passes its position, the default state of the first block in the vent's list under key 1, its
 * tank and its spread state to MoltenVentSpread.run. The tank and state are written to and read
 * from NBT next to the entity's own data.
 */
package net.veldevia.goatandtweaks.mixin.moltenvents;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.veldevia.goatandtweaks.compat.moltenvents.MoltenVentSpread;
import net.veldevia.goatandtweaks.compat.moltenvents.MoltenVentTank;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Replaces the original {@code tick}: on the server, when
 * {@link MoltenVentSpread#shouldRun} allows it, spreads using the first
 * conductive block of the vent's lists. Hosts a {@link MoltenVentTank}
 * accessible via {@link MoltenVentTank.Holder} and the spread state, both
 * saved to NBT.
 */
@Mixin(targets = "com.Apothic0n.MoltenVents.core.objects.ActiveMoltenBlockEntity", remap = false)
public abstract class ActiveMoltenBlockEntityMixin extends BlockEntity
        implements MoltenVentTank.Holder, MoltenVentSpread.State {

    /**
     * The tank is built with this entity as its owner. It lives as long as the block entity and is
     * never replaced; load only refills it.
     */
    @Unique private final MoltenVentTank goatandtweaks$tank = new MoltenVentTank(this);
    /**
     * This exact array is handed to MoltenVentSpread.run on every tick, so changes made there
     * persist here and are saved.
     */
    @Unique private final int[] goatandtweaks$state = new int[2];

    protected ActiveMoltenBlockEntityMixin(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    /**
     * The body never runs, because the shadow binds the call to the vent's own static getLists.
     */
    @Shadow private static Map<Integer, List<Block>> getLists(BlockState state) throws IOException { throw new AssertionError(); }

    @Override public MoltenVentTank goatandtweaks$getTank() { return goatandtweaks$tank; }
    @Override public int[] goatandtweaks$spreadState() { return goatandtweaks$state; }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.put("goatandtweaks_tank", goatandtweaks$tank.writeToNBT(registries, new CompoundTag()));
        // The keys are prefixed so they cannot collide with the vent's own NBT data, which super
        // writes into the same tag.
        tag.putIntArray("goatandtweaks_spread", goatandtweaks$state);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // A missing tank tag reads as an empty compound, so older saves still load.
        goatandtweaks$tank.readFromNBT(registries, tag.getCompound("goatandtweaks_tank"));
        int[] saved = tag.getIntArray("goatandtweaks_spread");
        // Only the overlapping prefix is copied. A missing tag gives an empty array and leaves the
        // state as it was, and extra saved entries are ignored, so the array always stays at
        // length 2.
        for (int i = 0; i < Math.min(saved.length, goatandtweaks$state.length); i++) goatandtweaks$state[i] = saved[i];
    }

    @Inject(method = "tick", at = @At("HEAD"), cancellable = true)
    private static void goatandtweaks$tick(Level level, BlockPos pos, BlockState state, BlockEntity be, CallbackInfo ci) {
        // The cancel comes first, so the vent's original tick never runs on either side, even when
        // the spread is skipped.
        ci.cancel();
        // The Holder check also confirms that the entity is one of these mixed-in vents, which
        // makes the later cast to State valid.
        if (!level.isClientSide && be instanceof MoltenVentTank.Holder h && MoltenVentSpread.shouldRun(level, pos)) {
            List<Block> conductive;
            // If the lists can't be read, this tick is skipped quietly and the next tick tries
            // again.
            try { conductive = getLists(state).get(1); } catch (IOException e) { return; }
            // A missing or empty list under key 1 leaves nothing to spread, so only its first
            // block is ever used.
            if (conductive == null || conductive.isEmpty()) return;
            MoltenVentSpread.run(level, pos, conductive.get(0).defaultBlockState(),
                    h.goatandtweaks$getTank(), ((MoltenVentSpread.State) be).goatandtweaks$spreadState());
        }
    }
}
