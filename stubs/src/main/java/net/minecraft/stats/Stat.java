// Stand-in for Minecraft's Stat (not the real game): one counted statistic.
package net.minecraft.stats;

public record Stat<T>(StatType<T> type, T value) {}
