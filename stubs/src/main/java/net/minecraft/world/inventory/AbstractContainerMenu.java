// Stand-in for Minecraft's AbstractContainerMenu (not the real game): an open menu.
package net.minecraft.world.inventory;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractContainerMenu {
    public final int containerId;
    /** Stand-in: the title the menu was opened with. */
    public Component title;

    protected AbstractContainerMenu(int containerId) { this.containerId = containerId; }

    public abstract boolean stillValid(Player player);
}
