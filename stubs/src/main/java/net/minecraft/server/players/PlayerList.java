// Stand-in for Minecraft's PlayerList (not the real game): logins and operators.
package net.minecraft.server.players;

import java.util.*;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;

public final class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();
    /**
     * Saved data lives only in this in-memory map, whereas the game writes each player's data to
     * the world's save files.
     */
    private final Map<UUID, CompoundTag> savedData = new HashMap<>();
    private final Set<UUID> ops = new HashSet<>();

    public void placeNewPlayer(ServerPlayer player) {
        CompoundTag saved = savedData.get(player.getUUID());
        if (saved != null) player.getPersistentData().merge(saved);
        players.add(player);
        player.level().addFreshEntity(player);
        System.out.println(player.getName().getString() + " joined the game");
        BusGroup.DEFAULT.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /**
     * No logout event is posted here, unlike Forge, which fires PlayerLoggedOutEvent on removal.
     */
    public void remove(ServerPlayer player) {
        savedData.put(player.getUUID(), player.getPersistentData().copy());
        players.remove(player);
        player.discard();
        System.out.println(player.getName().getString() + " left the game");
    }

    public List<ServerPlayer> getPlayers() { return players; }
    public void op(ServerPlayer player) { ops.add(player.getUUID()); }
    public boolean isOp(UUID id) { return ops.contains(id); }

    public ServerPlayer getPlayer(UUID id) {
        return players.stream().filter(player -> player.getUUID().equals(id)).findFirst().orElse(null);
    }
}
