// Stand-in for Minecraft's Inventory (not the real game): main slots 0-35, off hand 40.
package net.minecraft.world.entity.player;

import java.util.function.Predicate;
import java.util.stream.IntStream;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public final class Inventory extends SimpleContainer {
    public static final int SLOT_OFFHAND = 40;
    private int selected;

    public Inventory() { super(41); }

    public int getSelectedSlot() { return selected; }
    public ItemStack getSelectedItem() { return getItem(selected); }
    public boolean contains(Predicate<ItemStack> test) { return IntStream.range(0, 41).anyMatch(slot -> test.test(getItem(slot))); }

    /** Merges into matching stacks, then fills empty main slots; what does not fit stays in the stack. */
    public boolean add(ItemStack stack) {
        for (int slot = 0; slot < 36 && !stack.isEmpty(); slot++) {
            ItemStack existing = getItem(slot);
            if (!existing.isEmpty() && ItemStack.isSameItemSameComponents(existing, stack)) {
                int moved = Math.min(stack.getCount(), existing.getMaxStackSize() - existing.getCount());
                existing.grow(moved);
                stack.shrink(moved);
            }
        }
        for (int slot = 0; slot < 36 && !stack.isEmpty(); slot++) {
            if (!getItem(slot).isEmpty()) continue;
            ItemStack placed = stack.copy();
            placed.setCount(Math.min(stack.getCount(), stack.getMaxStackSize()));
            setItem(slot, placed);
            stack.shrink(placed.getCount());
        }
        // This returns true only when all of the stack fit, even for an empty stack. The game's
        // add returns true once any part is taken and false for an empty stack.
        return stack.isEmpty();
    }
}
