// Stand-in for Minecraft's LocalPlayer (not the real game): the client's own player.
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public final class LocalPlayer extends Player {
    public LocalPlayer(Level level, String name) { super(level, name); }
}
