// Stand-in for Minecraft's ResourceManager (not the real game).
package net.minecraft.server.packs.resources;

import com.google.gson.*;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;

public final class ResourceManager {
    /** Every <root>/<namespace>/<folder>/**.json, keyed namespace:path-below-folder. */
    public static Map<Identifier, JsonObject> listJson(String root, String folder) {
        Map<Identifier, JsonObject> found = new LinkedHashMap<>();
        try {
            // Reads JSON straight from folders on the classpath, where the game reads layered
            // resource and data packs.
            for (URL url : Collections.list(ResourceManager.class.getClassLoader().getResources(root))) {
                try (Stream<Path> namespaces = Files.list(Path.of(url.toURI()))) {
                    for (Path namespace : namespaces.toList()) {
                        Path dir = namespace.resolve(folder);
                        if (!Files.isDirectory(dir)) continue;
                        try (Stream<Path> files = Files.walk(dir)) {
                            for (Path file : files.filter(f -> f.toString().endsWith(".json")).sorted().toList()) {
                                String path = dir.relativize(file).toString().replace('\\', '/');
                                try (Reader reader = Files.newBufferedReader(file)) {
                                    found.put(Identifier.fromNamespaceAndPath(namespace.getFileName().toString(),
                                            path.substring(0, path.length() - 5)), JsonParser.parseReader(reader).getAsJsonObject());
                                }
                            }
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException exception) {
            throw new IllegalStateException(exception);
        }
        return found;
    }

    private ResourceManager() {}
}
