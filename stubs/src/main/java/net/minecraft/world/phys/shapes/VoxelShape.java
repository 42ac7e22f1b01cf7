// Stand-in for Minecraft's VoxelShape (not the real game): a block shape as a list of boxes.
package net.minecraft.world.phys.shapes;

import java.util.List;

import net.minecraft.world.phys.AABB;

public final class VoxelShape {
    private final List<AABB> boxes;

    public VoxelShape(AABB... boxes) { this.boxes = List.of(boxes); }

    public List<AABB> toAabbs() { return boxes; }
}
