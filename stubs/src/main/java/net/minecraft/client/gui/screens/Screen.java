// Stand-in for Minecraft's Screen (not the real game): an open screen.
package net.minecraft.client.gui.screens;

public abstract class Screen {}
