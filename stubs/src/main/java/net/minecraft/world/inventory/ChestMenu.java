// Stand-in for Minecraft's ChestMenu (not the real game): a chest menu over a container.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.ItemStack;

public final class ChestMenu extends AbstractContainerMenu {
    private final SimpleContainer container;

    private ChestMenu(int containerId, SimpleContainer container) {
        super(containerId);
        this.container = container;
    }

    public static ChestMenu threeRows(int containerId, Inventory inventory, SimpleContainer container) {
        if (container.getContainerSize() < 27) throw new IllegalArgumentException("Container size " + container.getContainerSize() + " is smaller than 27");
        return new ChestMenu(containerId, container);
    }

    public SimpleContainer getContainer() { return container; }

    @Override public boolean stillValid(Player player) { return container.stillValid(player); }

    /** Takes a container slot's stack into the player's inventory, dropping what does not fit. */
    public ItemStack quickMoveStack(Player player, int slot) {
        ItemStack taken = container.removeItem(slot, container.getItem(slot).getCount());
        ItemStack rest = taken.copy();
        if (!rest.isEmpty() && !player.getInventory().add(rest)) player.drop(rest, false);
        return taken;
    }
}
