// Stand-in for Minecraft's SimpleContainer (not the real game): a fixed number of stack slots.
package net.minecraft.world;

import java.util.Arrays;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer {
    private final ItemStack[] items;

    public SimpleContainer(int size) {
        items = new ItemStack[size];
        Arrays.fill(items, ItemStack.EMPTY);
    }

    public int getContainerSize() { return items.length; }
    public ItemStack getItem(int slot) { return items[slot]; }
    public void setItem(int slot, ItemStack stack) { items[slot] = stack; }
    public boolean stillValid(Player player) { return true; }

    /**
     * Unlike the game, neither this method nor setItem calls setChanged, so no listener hears of
     * the change.
     */
    public ItemStack removeItem(int slot, int amount) {
        if (items[slot].isEmpty() || amount <= 0) return ItemStack.EMPTY;
        ItemStack taken = items[slot].copy();
        taken.setCount(Math.min(amount, taken.getCount()));
        items[slot].shrink(taken.getCount());
        if (items[slot].isEmpty()) items[slot] = ItemStack.EMPTY;
        return taken;
    }

    public ItemStack removeItemNoUpdate(int slot) {
        ItemStack taken = items[slot];
        items[slot] = ItemStack.EMPTY;
        return taken;
    }
}
