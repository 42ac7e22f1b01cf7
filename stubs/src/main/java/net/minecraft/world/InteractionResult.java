// Stand-in for Minecraft's InteractionResult (not the real game): how a use was answered.
package net.minecraft.world;

public enum InteractionResult { SUCCESS, CONSUME, FAIL, PASS, TRY_WITH_EMPTY_HAND }
