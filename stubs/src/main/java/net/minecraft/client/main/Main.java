// Stand-in for Minecraft's client program (not the real game): ticks 20 times a second.
package net.minecraft.client.main;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;

public final class Main {
    public static void main(String[] args) throws InterruptedException {
        Minecraft minecraft = Minecraft.start(Path.of("."), args.length > 0 ? args[0] : "Dev");
        while (minecraft.isRunning()) {
            minecraft.runTick();
            Thread.sleep(50);
        }
        System.out.println("Stopping!");
    }

    private Main() {}
}
