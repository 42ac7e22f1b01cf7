// Stand-in for Minecraft's CustomData (not the real game): a stack's own NBT, copied in and out.
package net.minecraft.world.item.component;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public final class CustomData {
    public static final CustomData EMPTY = new CustomData(new CompoundTag());
    private final CompoundTag tag;

    private CustomData(CompoundTag tag) { this.tag = tag; }

    public static void set(DataComponentType<CustomData> type, ItemStack stack, CompoundTag tag) {
        // An empty tag is still set in this stub, where the game removes the component instead.
        stack.set(type, new CustomData(tag.copy()));
    }

    public boolean isEmpty() { return tag.isEmpty(); }
    public CompoundTag copyTag() { return tag.copy(); }

    @Override public boolean equals(Object other) { return other instanceof CustomData data && data.tag.equals(tag); }
    @Override public int hashCode() { return tag.hashCode(); }
}
