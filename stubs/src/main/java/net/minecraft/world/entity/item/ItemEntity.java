// Stand-in for Minecraft's ItemEntity (not the real game): a dropped stack lying in the world.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class ItemEntity extends Entity {
    private final ItemStack stack;

    /**
     * No random starting motion here, unlike Minecraft's constructor.
     */
    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        super(EntityType.ITEM, level);
        this.stack = stack;
        setPos(x, y, z);
    }

    public ItemStack getItem() { return stack; }
}
