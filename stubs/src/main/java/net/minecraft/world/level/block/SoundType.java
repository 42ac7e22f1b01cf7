// Stand-in for Minecraft's SoundType (not the real game): block sounds are not played.
package net.minecraft.world.level.block;

public final class SoundType {
    public static final SoundType NETHERITE_BLOCK = new SoundType();
}
