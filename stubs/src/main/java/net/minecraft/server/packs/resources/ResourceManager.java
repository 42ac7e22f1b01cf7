// Stand-in for Minecraft's ResourceManager (not the real game): lists the JSON files of every pack on the classpath.
package net.minecraft.server.packs.resources;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;

public final class ResourceManager {
    /** Every <root>/<namespace>/<folder>/**.json, keyed namespace:path-below-folder. */
    public static Map<Identifier, JsonObject> listJson(String root, String folder) {
        Map<Identifier, JsonObject> found = new LinkedHashMap<>();
        try {
            for (URL url : Collections.list(ResourceManager.class.getClassLoader().getResources(root))) {
                try (Stream<Path> namespaces = Files.list(path(url))) {
                    for (Path namespace : namespaces.toList()) {
                        Path dir = namespace.resolve(folder);
                        if (!Files.isDirectory(dir)) continue;
                        try (Stream<Path> files = Files.walk(dir)) {
                            for (Path file : files.filter(f -> f.toString().endsWith(".json")).sorted().toList()) {
                                String path = dir.relativize(file).toString().replace('\\', '/');
                                try (Reader reader = Files.newBufferedReader(file)) {
                                    found.put(Identifier.fromNamespaceAndPath(namespace.getFileName().toString().replace("/", ""),
                                            path.substring(0, path.length() - 5)), JsonParser.parseReader(reader).getAsJsonObject());
                                }
                            }
                        }
                    }
                }
            }
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
        return found;
    }

    /** A classpath folder as a path, in a directory or inside a jar. */
    public static Path path(URL url) throws IOException {
        try {
            URI uri = url.toURI();
            if ("jar".equals(uri.getScheme())) {
                try {
                    FileSystems.newFileSystem(uri, Map.of());
                } catch (FileSystemAlreadyExistsException ignored) {
                    // opened by an earlier look-up
                }
            }
            return Path.of(uri);
        } catch (java.net.URISyntaxException exception) {
            throw new IOException(exception);
        }
    }

    private ResourceManager() {}
}
