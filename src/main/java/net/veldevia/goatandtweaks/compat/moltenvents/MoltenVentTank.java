/*
 * Extends NeoForge's FluidTank with a lava-only filter and a 4000 mB capacity, and marks its owner
 * as changed on every change. registerCapabilities hands the inner wrapper to pipes and other
 * blocks for every block entity type in the molten_vents namespace, while consumeBlock is the
 * vent's own way to spend lava.
 */
package net.veldevia.goatandtweaks.compat.moltenvents;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.fluids.capability.templates.FluidTank;

/**
 * Lava tank of a molten vent block entity. Other blocks see it through a fill-only
 * {@link IFluidHandler}; only the vent itself drains it, {@link #PER_BLOCK} per placed ore block.
 */
public class MoltenVentTank extends FluidTank {

	/** Implemented by molten vent block entities, so that the capability registration can reach their tank. */
	public interface Holder {
		MoltenVentTank goatandtweaks$getTank();
	}

	public static final int CAPACITY = 4000; // 4 buckets
	public static final int PER_BLOCK = 250; // lava used per placed ore block

	/** The block entity marked as changed whenever the contents change. */
	private final BlockEntity owner;

	private final IFluidHandler input = new Input();

	public MoltenVentTank(BlockEntity owner) {
		// The validator rejects anything but lava, so a fill of any other fluid, through the tank
		// or the wrapper, accepts 0.
		super(CAPACITY, stack -> stack.is(Fluids.LAVA));
		this.owner = owner;
	}

	@Override
	protected void onContentsChanged() {
		// Marking the block entity as changed gets the new fluid amount saved with it.
		owner.setChanged();
	}

	/** Drains {@link #PER_BLOCK} of lava if the tank holds that much; returns whether it did. */
	public boolean consumeBlock() {
		// The amount is checked first, so a partial amount is never drained: with 200 mB stored
		// the call returns false and the 200 mB stays.
		if (getFluidAmount() < PER_BLOCK) return false;
		drain(PER_BLOCK, IFluidHandler.FluidAction.EXECUTE);
		return true;
	}

	public static void registerCapabilities(RegisterCapabilitiesEvent event) {
		// All registered types are scanned at registration; if a block entity does not implement
		// Holder, its provider returns null, meaning it has no fluid capability.
		BuiltInRegistries.BLOCK_ENTITY_TYPE.entrySet().forEach(entry -> {
			if (entry.getKey().location().getNamespace().equals("molten_vents"))
				event.registerBlockEntity(Capabilities.FluidHandler.BLOCK, entry.getValue(),
						(be, side) -> be instanceof Holder h ? h.goatandtweaks$getTank().input : null);
		});
	}

	private class Input implements IFluidHandler {
		@Override
		public int getTanks() {
			return 1;
		}

		@Override
		public FluidStack getFluidInTank(int tank) {
			return MoltenVentTank.this.getFluid();
		}

		@Override
		public int getTankCapacity(int tank) {
			return CAPACITY;
		}

		@Override
		public boolean isFluidValid(int tank, FluidStack stack) {
			return MoltenVentTank.this.isFluidValid(stack);
		}

		@Override
		public int fill(FluidStack resource, FluidAction action) {
			return MoltenVentTank.this.fill(resource, action);
		}

		@Override
		public FluidStack drain(FluidStack resource, FluidAction action) {
			// Both drain overloads return EMPTY whatever is asked, so outside callers never get
			// lava out.
			return FluidStack.EMPTY;
		}

		@Override
		public FluidStack drain(int maxDrain, FluidAction action) {
			return FluidStack.EMPTY;
		}
	}
}
