// Stand-in for Minecraft's MobEffects (not the real game): effects are not ticked.
package net.minecraft.world.effect;

public enum MobEffects { SPEED, SLOWNESS, STRENGTH, RESISTANCE, ABSORPTION }
