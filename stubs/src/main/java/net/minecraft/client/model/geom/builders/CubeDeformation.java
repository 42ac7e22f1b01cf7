// Stand-in for Minecraft's CubeDeformation (not the real game): how far a cube is inflated.
package net.minecraft.client.model.geom.builders;

public record CubeDeformation(float grow) {}
