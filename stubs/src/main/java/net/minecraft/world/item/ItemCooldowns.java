// Stand-in for Minecraft's ItemCooldowns (not the real game).
package net.minecraft.world.item;

import java.util.*;

public final class ItemCooldowns {
    private final Map<Item, Integer> ticksLeft = new HashMap<>();

    public boolean isOnCooldown(ItemStack stack) { return ticksLeft.getOrDefault(stack.getItem(), 0) > 0; }
    /**
     * Keyed by item in this stub, unlike the game's cooldown groups.
     */
    public void addCooldown(ItemStack stack, int ticks) { ticksLeft.put(stack.getItem(), ticks); }

    public void tick() {
        ticksLeft.replaceAll((item, ticks) -> ticks - 1);
        ticksLeft.values().removeIf(ticks -> ticks <= 0);
    }
}
