// Stand-in for Minecraft's MapColor (not the real game): maps are not drawn.
package net.minecraft.world.level.material;

public final class MapColor {
    public static final MapColor COLOR_BLACK = new MapColor();
}
