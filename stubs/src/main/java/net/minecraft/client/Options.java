// Stand-in for Minecraft's Options (not the real game).
package net.minecraft.client;

public final class Options {
    public boolean pauseOnLostFocus = true;
    public boolean hideGui;
}
