// Stand-in for Modern Industrialization's BuiltMultiblockContext: the machine id of a built multiblock.
package aztech.modern_industrialization.advancement.multiblock;

import net.minecraft.resources.ResourceLocation;

public record BuiltMultiblockContext(ResourceLocation id) {}
