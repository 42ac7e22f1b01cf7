/*
 * Fixed set of soul paths, each with a lowercase id and a chat color. translationKey puts a prefix
 * before the id, so RIFT gives path.soulforgedarsenal.rift.
 */
package dev.milavia.soulforgedarsenal.weapon;

import net.minecraft.ChatFormatting;

public enum SoulPath {
    TYRANT("tyrant", ChatFormatting.RED),
    WARDEN("warden", ChatFormatting.BLUE),
    RIFT("rift", ChatFormatting.DARK_PURPLE);

    private final String id;
    private final ChatFormatting color;

    SoulPath(final String id, final ChatFormatting color) {
        this.id = id;
        this.color = color;
    }

    public String id() {
        return this.id;
    }

    public ChatFormatting color() {
        return this.color;
    }

    public String translationKey() {
        return "path.soulforgedarsenal." + this.id;
    }
}
