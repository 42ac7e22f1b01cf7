// Stand-in for Minecraft's Mth (not the real game).
package net.minecraft.util;

public final class Mth {
    public static final float RAD_TO_DEG = 57.295776F;

    public static double atan2(double y, double x) { return Math.atan2(y, x); }

    private Mth() {}
}
