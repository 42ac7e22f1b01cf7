// Stand-in for Minecraft's ServerPlayer (not the real game).
package net.minecraft.server.level;

import java.util.OptionalInt;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    private final MinecraftServer server;
    private int containerCounter;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.server = server;
    }

    @Override public ServerLevel level() { return (ServerLevel) super.level(); }
    public ServerLevel serverLevel() { return level(); }
    public MinecraftServer getServer() { return server; }

    public boolean setGameMode(GameType mode) {
        // Only instabuild changes, and true is always returned. The game also updates the other
        // abilities and returns false when the mode is unchanged.
        getAbilities().instabuild = mode == GameType.CREATIVE;
        return true;
    }

    public OptionalInt openMenu(MenuProvider provider) {
        containerMenu = provider.createMenu(++containerCounter, getInventory(), this);
        containerMenu.title = provider.getDisplayName();
        System.out.println("[menu " + getName().getString() + "] opened " + containerMenu.title.getString());
        return OptionalInt.of(containerMenu.containerId);
    }

    public void closeContainer() {
        containerMenu = null;
        System.out.println("[menu " + getName().getString() + "] closed");
    }

    public void sendSystemMessage(Component message, boolean overlay) { displayClientMessage(message, overlay); }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, server.getPlayerList().isOp(getUUID()) ? 4 : 0);
    }
}
