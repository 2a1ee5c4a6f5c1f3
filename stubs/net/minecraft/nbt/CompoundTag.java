// Stand-in for Minecraft's CompoundTag: named NBT values; typed getters give vanilla's defaults for a missing key or other type.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void put(String key, Tag tag) { values.put(key, tag); }
    public void putInt(String key, int value) { values.put(key, value); }
    public void putBoolean(String key, boolean value) { values.put(key, (byte) (value ? 1 : 0)); }
    public void putString(String key, String value) { values.put(key, value); }
    /**
     * Arrays are copied in here and copied out by getIntArray, where vanilla's tag keeps and hands
     * back the caller's array itself.
     */
    public void putIntArray(String key, int[] value) { values.put(key, value.clone()); }
    /**
     * Only values stored with put come back; a key set with putInt, putBoolean, putString or
     * putIntArray gives null, where vanilla returns its IntTag, ByteTag, StringTag or IntArrayTag.
     */
    public Tag get(String key) { return values.get(key) instanceof Tag t ? t : null; }
    private Number number(String key) { return values.get(key) instanceof Number n ? n : 0; }
    public int getInt(String key) { return number(key).intValue(); }
    public boolean getBoolean(String key) { return number(key).byteValue() != 0; }
    public String getString(String key) { return values.get(key) instanceof String s ? s : ""; }
    public int[] getIntArray(String key) { return values.get(key) instanceof int[] a ? a.clone() : new int[0]; }
    public CompoundTag getCompound(String key) { return values.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
    public boolean isEmpty() { return values.isEmpty(); }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        values.forEach((k, v) -> copy.values.put(k, v instanceof Tag t ? t.copy() : v instanceof int[] a ? a.clone() : v));
        return copy;
    }

    @Override public String toString() { return values.toString(); }
}
