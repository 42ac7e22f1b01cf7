// Stand-in for Minecraft's Filterable (not the real game): text with no chat filter applied.
package net.minecraft.server.network;

public record Filterable<T>(T raw) {
    public static <T> Filterable<T> passThrough(T value) { return new Filterable<>(value); }
}
