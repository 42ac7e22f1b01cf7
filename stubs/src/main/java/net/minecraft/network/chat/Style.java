// Stand-in for Minecraft's Style (not the real game): colour, formats and click event of a component.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Style(ChatFormatting color, ClickEvent clickEvent) {
    public static final Style EMPTY = new Style(null, null);

    public Style withColor(ChatFormatting format) { return new Style(format, clickEvent); }
    public Style withClickEvent(ClickEvent event) { return new Style(color, event); }
    public ClickEvent getClickEvent() { return clickEvent; }
}
