// Stand-in for Minecraft's Direction (not the real game): the four horizontal directions.
package net.minecraft.core;

public enum Direction {
    SOUTH(Axis.Z), WEST(Axis.X), NORTH(Axis.Z), EAST(Axis.X);

    private final Axis axis;

    Direction(Axis axis) { this.axis = axis; }

    public Axis getAxis() { return axis; }
    public Direction getOpposite() { return values()[(ordinal() + 2) % 4]; }
    public Direction getClockWise() { return values()[(ordinal() + 1) % 4]; }

    /** The horizontal direction a yaw in degrees looks to. */
    public static Direction fromYRot(double yRot) { return values()[(int) Math.floor(yRot / 90.0 + 0.5) & 3]; }

    public enum Axis { X, Y, Z }
}
