// Stand-in for Minecraft's LootContextParamSets (not the real game).
package net.minecraft.world.level.storage.loot.parameters;

public enum LootContextParamSets { EMPTY }
