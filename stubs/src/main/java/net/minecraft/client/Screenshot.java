// Stand-in for Minecraft's Screenshot (not the real game): writes a blank PNG.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;

import java.awt.image.BufferedImage;
import java.io.*;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import net.minecraft.network.chat.Component;

public final class Screenshot {
    public static void grab(File gameDirectory, String name, RenderTarget target, Consumer<Component> messages) {
        File file = new File(new File(gameDirectory, "screenshots"), name);
        try {
            file.getParentFile().mkdirs();
            // The saved image is blank and sized to the target, not the rendered frame as in the
            // game.
            ImageIO.write(new BufferedImage(target.width, target.height, BufferedImage.TYPE_INT_RGB), "png", file);
            messages.accept(Component.literal("Saved screenshot as " + name));
        } catch (IOException exception) {
            messages.accept(Component.literal("Couldn't save screenshot: " + exception.getMessage()));
        }
    }

    private Screenshot() {}
}
