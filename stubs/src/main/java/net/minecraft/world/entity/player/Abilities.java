// Stand-in for Minecraft's Abilities (not the real game).
package net.minecraft.world.entity.player;

public final class Abilities {
    public boolean instabuild;
}
