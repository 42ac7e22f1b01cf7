// Stand-in for Minecraft's ClickEvent (not the real game): the book page link the guide uses.
package net.minecraft.network.chat;

public interface ClickEvent {
    record ChangePage(int page) implements ClickEvent {}
}
