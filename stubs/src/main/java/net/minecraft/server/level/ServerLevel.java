// Stand-in for Minecraft's ServerLevel (not the real game): the server's one world.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;

public final class ServerLevel extends Level {
    /** Stand-in: the particles sent, kept for tests to read. */
    public final List<ParticleTypes> particles = new ArrayList<>();
    private final MinecraftServer server;
    private long dayTime;
    private boolean raining;

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    public MinecraftServer getServer() { return server; }
    public RecipeManager recipeAccess() { return server.getRecipeManager(); }
    public long getDayTime() { return dayTime; }
    public void setDayTime(long time) { dayTime = time; }
    public boolean isRaining() { return raining; }

    /**
     * Keeps only the raining flag. Both durations and the thundering flag are ignored, unlike the
     * game.
     */
    public void setWeatherParameters(int clearTime, int weatherTime, boolean raining, boolean thundering) { this.raining = raining; }

    public int sendParticles(ParticleTypes type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(type);
        System.out.printf("[particles] %d %s at %.1f,%.1f,%.1f%n", count, type, x, y, z);
        // The game returns how many players the particles reached, not count.
        return count;
    }
}
