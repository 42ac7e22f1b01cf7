// Stand-in for Minecraft's Shapes (not the real game): joins block shapes.
package net.minecraft.world.phys.shapes;

import java.util.*;

import net.minecraft.world.phys.AABB;

public final class Shapes {
    public static VoxelShape block() { return new VoxelShape(new AABB(0, 0, 0, 1, 1, 1)); }

    public static VoxelShape or(VoxelShape first, VoxelShape... others) {
        List<AABB> boxes = new ArrayList<>(first.toAabbs());
        for (VoxelShape other : others) boxes.addAll(other.toAabbs());
        return new VoxelShape(boxes.toArray(AABB[]::new));
    }

    private Shapes() {}
}
