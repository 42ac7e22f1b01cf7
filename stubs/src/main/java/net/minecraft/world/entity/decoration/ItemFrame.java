// Stand-in for Minecraft's ItemFrame (not the real game): a frame on a block face holding one stack.
package net.minecraft.world.entity.decoration;

import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class ItemFrame extends Entity {
    private ItemStack item = ItemStack.EMPTY;

    public ItemFrame(Level level, BlockPos pos, Direction facing) {
        super(EntityType.ITEM_FRAME, level);
        setPos(pos.getX() + .5, pos.getY() + .5, pos.getZ() + .5);
    }

    public void setItem(ItemStack item, boolean update) { this.item = item.copy(); }
    public ItemStack getItem() { return item; }
}
