// Stand-in for Forge's mod loading (not the real Forge).
package net.minecraftforge.fml;

import java.lang.reflect.*;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.Stream;

import net.minecraft.core.registries.Registries;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    private static final Map<String, FMLJavaModLoadingContext> CONTEXTS = new LinkedHashMap<>();
    private static final List<Class<?>> CLASSES = new ArrayList<>();
    private static final Set<Class<?>> SUBSCRIBED = new HashSet<>();

    /**
     * Finds each META-INF/mods.toml, scans the classes beside it, constructs the @Mod classes, subscribes the
     * event subscribers of this side, posts RegisterEvent for blocks, items and creative tabs, then loads each
     * config from gameDir/config. A later call in the same process adds what is new for its side and reads the configs again.
     */
    public static synchronized void load(Path gameDir, Dist dist) {
        try {
            boolean first = CONTEXTS.isEmpty();
            if (first) discover();
            subscribe(dist);
            // Only blocks, items and creative tabs get a RegisterEvent here, and only on the first
            // call; Forge posts one for every registry.
            if (first) for (var registry : List.of(Registries.BLOCK, Registries.ITEM, Registries.CREATIVE_MODE_TAB))
                CONTEXTS.values().forEach(context -> context.getModBusGroup().post(new RegisterEvent(registry)));
            // Every config type, server included, is read from gameDir/config here; Forge reads
            // server configs from the world's serverconfig folder.
            CONTEXTS.forEach((modId, context) -> context.configs().forEach((type, spec) ->
                    spec.load(gameDir.resolve("config/" + modId + "-" + type.name().toLowerCase() + ".toml"))));
            if (first) System.out.println("Loaded mods " + CONTEXTS.keySet());
        } catch (Exception exception) {
            throw new IllegalStateException("Mod loading failed", exception);
        }
    }

    /** The classes of the loaded mods. */
    public static List<Class<?>> classes() { return CLASSES; }

    private static void discover() throws Exception {
        ClassLoader loader = ModLoader.class.getClassLoader();
        for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            Path toml = Path.of(url.toURI()), root = toml.getParent().getParent();
            Matcher modId = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(toml));
            if (!modId.find()) throw new IllegalStateException("No modId in " + url);
            ModList.LOADED.add(modId.group(1));
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                    String name = root.relativize(file).toString().replace('/', '.');
                    CLASSES.add(Class.forName(name.substring(0, name.length() - 6), false, loader));
                }
            }
        }
        for (Class<?> type : CLASSES) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod == null) continue;
            CONTEXTS.put(mod.value(), new FMLJavaModLoadingContext());
            type.getConstructor(FMLJavaModLoadingContext.class).newInstance(CONTEXTS.get(mod.value()));
        }
    }

    private static void subscribe(Dist dist) {
        for (Class<?> type : CLASSES) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber == null || !Arrays.asList(subscriber.value()).contains(dist) || !SUBSCRIBED.add(type)) continue;
            BusGroup bus = subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? CONTEXTS.get(subscriber.modid()).getModBusGroup() : BusGroup.DEFAULT;
            for (Method method : type.getDeclaredMethods())
                if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()))
                    bus.addListener(method.getParameterTypes()[0], event -> invoke(method, event));
        }
    }

    private static void invoke(Method method, Object event) {
        try {
            method.invoke(null, event);
        } catch (InvocationTargetException exception) {
            throw exception.getCause() instanceof RuntimeException cause ? cause : new IllegalStateException(exception.getCause());
        } catch (IllegalAccessException exception) {
            throw new IllegalStateException(exception);
        }
    }

    private ModLoader() {}
}
