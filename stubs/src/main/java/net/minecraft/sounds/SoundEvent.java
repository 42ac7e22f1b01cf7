// Stand-in for Minecraft's SoundEvent (not the real game): sounds are printed, not played.
package net.minecraft.sounds;

public record SoundEvent(String location) {}
