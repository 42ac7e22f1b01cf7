// Stand-in for Minecraft's Rotation (not the real game): turns a direction clockwise.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Rotation {
    NONE, CLOCKWISE_90, CLOCKWISE_180, COUNTERCLOCKWISE_90;

    public Direction rotate(Direction direction) {
        for (int turn = 0; turn < ordinal(); turn++) direction = direction.getClockWise();
        return direction;
    }
}
