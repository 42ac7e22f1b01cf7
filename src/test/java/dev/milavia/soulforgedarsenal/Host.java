package dev.milavia.soulforgedarsenal;

import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

/** Starts the stand-in host as its server program does: the mod loaded, a server, a logged-in player. */
final class Host {
    static MinecraftServer server(Path gameDir) {
        ModLoader.load(gameDir, Dist.DEDICATED_SERVER);
        return new MinecraftServer();
    }

    static ServerPlayer login(MinecraftServer server, String name) {
        ServerPlayer player = new ServerPlayer(server, server.overworld(), name);
        server.getPlayerList().placeNewPlayer(player);
        return player;
    }

    private Host() {
    }
}
