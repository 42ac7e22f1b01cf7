// Stand-in for Minecraft's SimpleMenuProvider (not the real game).
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;

public final class SimpleMenuProvider implements MenuProvider {
    private final MenuConstructor menu;
    private final Component title;

    public SimpleMenuProvider(MenuConstructor menu, Component title) {
        this.menu = menu;
        this.title = title;
    }

    @Override public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) { return menu.createMenu(containerId, inventory, player); }
    @Override public Component getDisplayName() { return title; }
}
