// Stand-in for Minecraft's dedicated server program (not the real game): console lines run as commands.
package net.minecraft.server;

import java.io.*;
import java.nio.file.Path;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

public final class Main {
    public static void main(String[] args) throws IOException {
        ModLoader.load(Path.of("."), Dist.DEDICATED_SERVER);
        MinecraftServer server = new MinecraftServer();
        ServerPlayer player = new ServerPlayer(server, server.overworld(), args.length > 0 ? args[0] : "Dev");
        server.getPlayerList().op(player);
        server.getPlayerList().placeNewPlayer(player);
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = console.readLine()) != null && !line.trim().equals("stop"); ) {
            if (!line.isBlank()) server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), line.trim());
            // Ticks once per console line, where the real server ticks twenty times a second
            // regardless.
            server.tick();
        }
        System.out.println("Stopping server");
    }

    private Main() {}
}
