// Stand-in for Minecraft's IntegratedServer (not the real game): the server inside the client.
package net.minecraft.client.server;

import net.minecraft.server.MinecraftServer;

public final class IntegratedServer extends MinecraftServer {}
