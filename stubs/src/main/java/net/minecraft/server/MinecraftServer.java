// Stand-in for Minecraft's MinecraftServer (not the real game): one level.
package net.minecraft.server;

import java.util.*;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.commands.*;
import net.minecraft.server.level.*;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;

public class MinecraftServer {
    private final ConcurrentLinkedQueue<Runnable> pending = new ConcurrentLinkedQueue<>();
    private final PlayerList playerList = new PlayerList();
    private final Commands commands = new Commands();
    private final RecipeManager recipeManager = new RecipeManager(ResourceManager.listJson("data", "recipe"));
    private final ReloadableServerRegistries registries = new ReloadableServerRegistries(ResourceManager.listJson("data", "loot_table"));
    private final ServerLevel overworld = new ServerLevel(this);

    public MinecraftServer() {
        BusGroup.DEFAULT.post(new RegisterCommandsEvent(commands.getDispatcher()));
        System.out.println("Server started");
    }

    public ServerLevel overworld() { return overworld; }
    public PlayerList getPlayerList() { return playerList; }
    public Commands getCommands() { return commands; }
    public RecipeManager getRecipeManager() { return recipeManager; }
    public ReloadableServerRegistries reloadableRegistries() { return registries; }
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(null, 4); }

    /** Queues work for the next tick. */
    public void execute(Runnable task) { pending.add(task); }

    /** Runs queued work, ages item cooldowns, and closes menus that are no longer valid. */
    public void tick() {
        // Here execute always queues, but the game's server runs a task at once when called from
        // its own thread. Its tick also updates levels and entities, which this tick does not.
        List<Runnable> due = new ArrayList<>(pending);
        pending.removeAll(due);
        due.forEach(Runnable::run);
        for (ServerPlayer player : List.copyOf(playerList.getPlayers())) {
            player.getCooldowns().tick();
            if (player.containerMenu != null && !player.containerMenu.stillValid(player)) player.closeContainer();
        }
    }
}
