// Stand-in for Minecraft's PartDefinition (not the real game).
package net.minecraft.client.model.geom.builders;

import java.util.*;

import net.minecraft.client.model.geom.PartPose;

public final class PartDefinition {
    private final List<CubeDefinition> cubes;
    private final PartPose pose;
    private final Map<String, PartDefinition> children = new LinkedHashMap<>();

    PartDefinition(List<CubeDefinition> cubes, PartPose pose) {
        this.cubes = cubes;
        this.pose = pose;
    }

    public PartDefinition addOrReplaceChild(String name, CubeListBuilder cubes, PartPose pose) {
        PartDefinition child = new PartDefinition(List.copyOf(cubes.getCubes()), pose);
        // Replacing a name drops the old child's children here, but the game moves them onto the
        // new child.
        children.put(name, child);
        return child;
    }

    public PartDefinition getChild(String name) { return children.get(name); }
    public Map<String, PartDefinition> getChildren() { return children; }
    public List<CubeDefinition> getCubes() { return cubes; }
    public PartPose getPose() { return pose; }
}
