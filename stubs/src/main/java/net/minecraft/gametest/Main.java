// Stand-in for Minecraft's gametest server (not the real game): runs every @GameTest method once.
package net.minecraft.gametest;

import java.lang.reflect.*;
import java.nio.file.Path;
import java.util.*;

import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.gametest.*;

public final class Main {
    public static void main(String[] args) {
        if (!run(Path.of(".")).endsWith(" 0 failed")) System.exit(1);
    }

    /** Loads the mod, starts a server, runs each test and returns the closing line "N passed, N failed". */
    public static String run(Path gameDir) {
        ModLoader.load(gameDir, Dist.DEDICATED_SERVER);
        MinecraftServer server = new MinecraftServer();
        int passed = 0, failed = 0;
        for (Class<?> type : ModLoader.classes()) {
            GameTestNamespace namespace = type.getAnnotation(GameTestNamespace.class);
            if (namespace == null) continue;
            Method[] methods = type.getDeclaredMethods();
            Arrays.sort(methods, Comparator.comparing(Method::getName));
            for (Method method : methods) {
                if (!method.isAnnotationPresent(GameTest.class) || !Modifier.isStatic(method.getModifiers())) continue;
                String name = namespace.value() + ":" + method.getName();
                GameTestHelper helper = new GameTestHelper(server.overworld());
                String failure;
                try {
                    method.invoke(null, helper);
                    // A test passes only if succeed() was called before the method returned.
                    // Nothing is ticked afterwards, unlike the game's runner, which keeps ticking
                    // until success or a timeout.
                    failure = helper.hasSucceeded() ? null : "the test never called succeed()";
                } catch (InvocationTargetException exception) {
                    failure = String.valueOf(exception.getCause());
                } catch (IllegalAccessException exception) {
                    failure = exception.toString();
                }
                System.out.println((failure == null ? "PASS " : "FAIL ") + name + (failure == null ? "" : ": " + failure));
                if (failure == null) passed++;
                else failed++;
            }
        }
        String summary = passed + " passed, " + failed + " failed";
        System.out.println(summary);
        return summary;
    }

    private Main() {}
}
