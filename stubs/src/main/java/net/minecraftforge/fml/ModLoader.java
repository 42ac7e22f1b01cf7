// Stand-in for Forge's mod loading (not the real Forge): the one call that the programs and the tests use.
package net.minecraftforge.fml;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.core.registries.Registries;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");
    private static final Map<String, FMLJavaModLoadingContext> CONTEXTS = new LinkedHashMap<>();
    private static final List<Class<?>> CLASSES = new ArrayList<>();
    private static final Set<Class<?>> SUBSCRIBED = new HashSet<>();

    /**
     * Finds each META-INF/mods.toml, scans the classes beside it, constructs the @Mod classes, subscribes the
     * @Mod.EventBusSubscriber classes for this side, posts RegisterEvent for blocks, items and creative tabs, then
     * loads each registered config from gameDir/config. Later calls in the same process only add the client
     * subscribers (for Dist.CLIENT) and read the configs again.
     */
    public static synchronized void load(Path gameDir, Dist dist) {
        try {
            boolean first = CONTEXTS.isEmpty();
            if (first) discover();
            subscribe(dist);
            if (first) {
                for (var registry : List.of(Registries.BLOCK, Registries.ITEM, Registries.CREATIVE_MODE_TAB))
                    CONTEXTS.values().forEach(context -> context.getModBusGroup().post(new RegisterEvent(registry)));
                CONTEXTS.keySet().forEach(modId -> System.out.println("Loaded mod " + modId));
            }
            CONTEXTS.forEach((modId, context) -> context.configs().forEach((type, spec) ->
                    spec.load(gameDir.resolve("config").resolve(modId + "-" + type.name().toLowerCase() + ".toml"))));
        } catch (Exception exception) {
            throw new IllegalStateException("Mod loading failed", exception);
        }
    }

    /** The classes of the loaded mods, for the gametest program. */
    public static List<Class<?>> classes() { return CLASSES; }

    private static void discover() throws Exception {
        ClassLoader loader = ModLoader.class.getClassLoader();
        for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            Path toml = ResourceManager.path(url);
            Matcher matcher = MOD_ID.matcher(Files.readString(toml));
            if (!matcher.find()) throw new IllegalStateException("No modId in " + url);
            ModList.LOADED.add(matcher.group(1));
            Path root = toml.getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                    String name = root.relativize(file).toString().replace('/', '.').replace('\\', '.');
                    if (!name.endsWith("-info.class")) CLASSES.add(Class.forName(name.substring(0, name.length() - 6), false, loader));
                }
            }
        }
        for (Class<?> type : CLASSES) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod == null) continue;
            FMLJavaModLoadingContext context = new FMLJavaModLoadingContext();
            CONTEXTS.put(mod.value(), context);
            type.getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
        }
    }

    private static void subscribe(Dist dist) {
        for (Class<?> type : CLASSES) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber == null || SUBSCRIBED.contains(type) || !Arrays.asList(subscriber.value()).contains(dist)) continue;
            SUBSCRIBED.add(type);
            BusGroup bus = subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? CONTEXTS.get(subscriber.modid()).getModBusGroup() : BusGroup.DEFAULT;
            for (Method method : type.getDeclaredMethods()) {
                if (!method.isAnnotationPresent(SubscribeEvent.class) || !Modifier.isStatic(method.getModifiers())) continue;
                method.setAccessible(true);
                bus.addListener(method.getParameterTypes()[0], event -> invoke(method, event));
            }
        }
    }

    private static void invoke(Method method, Object event) {
        try {
            method.invoke(null, event);
        } catch (InvocationTargetException exception) {
            if (exception.getCause() instanceof RuntimeException runtime) throw runtime;
            throw new IllegalStateException(exception.getCause());
        } catch (IllegalAccessException exception) {
            throw new IllegalStateException(exception);
        }
    }

    private ModLoader() {}
}
