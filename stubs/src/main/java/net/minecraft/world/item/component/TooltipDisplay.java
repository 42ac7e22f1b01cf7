// Stand-in for Minecraft's TooltipDisplay (not the real game).
package net.minecraft.world.item.component;

public final class TooltipDisplay {
    public static final TooltipDisplay DEFAULT = new TooltipDisplay();
}
