// Stand-in for Minecraft's DataComponentType: the key of one kind of item data (no codecs here).
package net.minecraft.core.component;

import net.minecraft.core.registries.BuiltInRegistries;

public final class DataComponentType<T> {
    public static <T> Builder<T> builder() { return new Builder<>(); }
    @Override public String toString() { return String.valueOf(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(this)); }

    public static final class Builder<T> {
        public DataComponentType<T> build() { return new DataComponentType<>(); }
    }
}
