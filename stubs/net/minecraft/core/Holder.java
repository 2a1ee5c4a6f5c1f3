// Stand-in for Minecraft's Holder: a registry entry (Reference, with key and bound tags) or a bare value (Direct).
package net.minecraft.core;

import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    T value();
    boolean is(ResourceLocation id);
    boolean is(TagKey<T> tag);
    static <T> Holder<T> direct(T value) { return new Direct<>(value); }

    record Direct<T>(T value) implements Holder<T> {
        @Override public boolean is(ResourceLocation id) { return false; }
        @Override public boolean is(TagKey<T> tag) { return false; }
    }

    final class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private final T value;
        /**
         * Tags start empty, so asking before binding gives false in this stub, whereas Minecraft
         * throws until tags are bound.
         */
        private Set<TagKey<T>> tags = Set.of();

        Reference(ResourceKey<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        public ResourceKey<T> key() { return key; }
        @Override public T value() { return value; }
        @Override public boolean is(ResourceLocation id) { return key.location().equals(id); }
        @Override public boolean is(TagKey<T> tag) { return tags.contains(tag); }
        public Set<TagKey<T>> tags() { return tags; }
        void bindTags(Set<TagKey<T>> bound) { tags = Set.copyOf(bound); }
        @Override public String toString() { return "Reference{" + key.location() + "=" + value + "}"; }
    }
}
