// Stand-in for Minecraft's GameType (not the real game).
package net.minecraft.world.level;

public enum GameType { SURVIVAL, CREATIVE }
