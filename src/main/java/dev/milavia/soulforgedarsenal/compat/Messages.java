package dev.milavia.soulforgedarsenal.compat;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

/**
 * Messaging wrapper around {@link Player#displayClientMessage}.
 */
public final class Messages {

    /**
     * Holds only static helpers, so the private constructor blocks instantiation.
     */
    private Messages() {
    }

    /** Send a chat message to a player. */
    public static void send(Player player, Component message) {
        // Passing false puts the message in chat history rather than the action bar.
        player.displayClientMessage(message, false);
    }

    /** Send a message with the action-bar flag explicit. */
    public static void send(Player player, Component message, boolean actionBar) {
        player.displayClientMessage(message, actionBar);
    }
}
