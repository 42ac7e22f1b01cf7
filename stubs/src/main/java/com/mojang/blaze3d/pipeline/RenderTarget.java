// Stand-in for Minecraft's RenderTarget (not the real game): the size of a frame.
package com.mojang.blaze3d.pipeline;

public final class RenderTarget {
    public final int width;
    public final int height;

    public RenderTarget(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
