// Stand-in for Minecraft's CubeListBuilder (not the real game).
package net.minecraft.client.model.geom.builders;

import java.util.*;

public final class CubeListBuilder {
    private final List<CubeDefinition> cubes = new ArrayList<>();
    private int texU;
    private int texV;

    public static CubeListBuilder create() { return new CubeListBuilder(); }

    public CubeListBuilder texOffs(int u, int v) {
        texU = u;
        texV = v;
        return this;
    }

    public CubeListBuilder addBox(float x, float y, float z, float width, float height, float depth, CubeDeformation deformation) {
        cubes.add(new CubeDefinition(texU, texV, x, y, z, width, height, depth, deformation));
        return this;
    }

    /**
     * Returns the live list, where the game's CubeListBuilder returns an immutable copy.
     */
    public List<CubeDefinition> getCubes() { return cubes; }
}
