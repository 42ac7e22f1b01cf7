// Stand-in for Minecraft's CompoundTag (not the real game): named values, with nested compounds.
package net.minecraft.nbt;

import java.util.*;

public final class CompoundTag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void putString(String key, String value) { values.put(key, value); }
    public void putInt(String key, int value) { values.put(key, value); }
    public void putBoolean(String key, boolean value) { values.put(key, value); }
    public void put(String key, CompoundTag value) { values.put(key, value); }
    public boolean contains(String key) { return values.containsKey(key); }
    public boolean isEmpty() { return values.isEmpty(); }

    public String getStringOr(String key, String fallback) { return values.get(key) instanceof String value ? value : fallback; }
    public int getIntOr(String key, int fallback) { return values.get(key) instanceof Integer value ? value : fallback; }
    public boolean getBooleanOr(String key, boolean fallback) { return values.get(key) instanceof Boolean value ? value : fallback; }
    public Optional<CompoundTag> getCompound(String key) { return values.get(key) instanceof CompoundTag value ? Optional.of(value) : Optional.empty(); }

    /**
     * A nested compound under the same key is replaced outright, unlike the game, whose merge
     * combines the two compounds key by key.
     */
    public void merge(CompoundTag other) { other.copy().values.forEach(values::put); }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        values.forEach((key, value) -> copy.values.put(key, value instanceof CompoundTag tag ? tag.copy() : value));
        return copy;
    }

    @Override public boolean equals(Object other) { return other instanceof CompoundTag tag && tag.values.equals(values); }
    @Override public int hashCode() { return values.hashCode(); }
}
