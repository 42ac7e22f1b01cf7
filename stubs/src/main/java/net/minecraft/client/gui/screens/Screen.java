// Stand-in for Minecraft's Screen (not the real game): an open screen; none is drawn.
package net.minecraft.client.gui.screens;

public abstract class Screen {}
