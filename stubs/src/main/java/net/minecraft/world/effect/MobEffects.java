// Stand-in for Minecraft's MobEffects (not the real game): effects are kept as plain fields, not ticked.
package net.minecraft.world.effect;

public enum MobEffects { SPEED, SLOWNESS, STRENGTH, RESISTANCE, ABSORPTION }
