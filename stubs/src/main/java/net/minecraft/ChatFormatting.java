// Stand-in for Minecraft's ChatFormatting (not the real game).
package net.minecraft;

public enum ChatFormatting {
    DARK_AQUA, DARK_GRAY, DARK_PURPLE, BLUE, AQUA, RED, LIGHT_PURPLE, YELLOW, GOLD, GRAY, BOLD
}
