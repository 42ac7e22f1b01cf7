/*
 * Defines the three rune kinds a weapon can hold, each pairing a short id with a chat color; the
 * id both builds the translation key and is the value byId matches when a stored rune is read
 * back.
 */
package dev.milavia.soulforgedarsenal.weapon;

import net.minecraft.ChatFormatting;

public enum RuneType {
    EMBER("ember", ChatFormatting.GOLD),
    FROST("frost", ChatFormatting.AQUA),
    STORM("storm", ChatFormatting.YELLOW);

    private final String id;
    private final ChatFormatting color;

    RuneType(final String id, final ChatFormatting color) {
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
        return "rune.soulforgedarsenal." + this.id;
    }

    /**
     * Scans every constant in turn and returns null for an unknown, empty or null id, so callers
     * must handle a missing rune.
     */
    public static RuneType byId(final String id) {
        for (final RuneType runeType : values()) {
            if (runeType.id.equals(id)) return runeType;
        }
        return null;
    }
}
