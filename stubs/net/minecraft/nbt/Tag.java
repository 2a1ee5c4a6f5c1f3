// Stand-in for Minecraft's Tag: an NBT value that can be stored in a CompoundTag.
package net.minecraft.nbt;

public interface Tag {
    Tag copy();
}
