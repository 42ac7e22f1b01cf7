// Stand-in for Minecraft's CubeDefinition (not the real game): one box of a model part.
package net.minecraft.client.model.geom.builders;

public record CubeDefinition(int texU, int texV, float x, float y, float z, float width, float height, float depth, CubeDeformation deformation) {}
