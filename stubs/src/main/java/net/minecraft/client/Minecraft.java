// Stand-in for Minecraft's client (not the real game): nothing is drawn.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;

import java.io.File;
import java.nio.file.Path;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.ModLoader;

public final class Minecraft {
    private static Minecraft instance;
    public final Options options = new Options();
    public final File gameDirectory;
    public LocalPlayer player;
    public Level level;
    public Screen screen;
    private final IntegratedServer server = new IntegratedServer();
    private final RenderTarget mainRenderTarget = new RenderTarget(854, 480);
    private boolean running = true;

    private Minecraft(File gameDirectory) { this.gameDirectory = gameDirectory; }

    /** Loads the mod with its client subscribers, starts the integrated server and logs the local player in. */
    public static Minecraft start(Path gameDirectory, String name) {
        ModLoader.load(gameDirectory, Dist.CLIENT);
        instance = new Minecraft(gameDirectory.toFile());
        instance.server.getPlayerList().placeNewPlayer(new ServerPlayer(instance.server, instance.server.overworld(), name));
        instance.level = new Level(true);
        instance.player = new LocalPlayer(instance.level, name);
        return instance;
    }

    public static Minecraft getInstance() { return instance; }
    public IntegratedServer getSingleplayerServer() { return server; }
    public RenderTarget getMainRenderTarget() { return mainRenderTarget; }
    public void setScreen(Screen screen) { this.screen = screen; }
    public boolean isRunning() { return running; }
    public void stop() { running = false; }

    /**
     * A tick here only posts the START and END client tick events around one server tick and
     * copies the server player's position to the local player. Unlike the real client, nothing is
     * rendered or sent over a network.
     */
    public void runTick() {
        BusGroup.DEFAULT.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        server.tick();
        ServerPlayer self = server.getPlayerList().getPlayer(player.getUUID()); // the server's position update
        if (self != null) player.snapTo(self.position());
        BusGroup.DEFAULT.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }
}
