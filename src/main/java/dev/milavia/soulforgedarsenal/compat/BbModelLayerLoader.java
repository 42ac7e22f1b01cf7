/*
 * Reads a BBModel JSON resource and turns its groups and cubes into a vanilla mesh of the given
 * texture size. Groups and elements are first indexed by uuid. Each top-level group in the
 * outliner then becomes a part, and nested groups and cubes become its children. Positions are
 * made relative to the enclosing group's origin, with Y flipped. Any failure, including a missing
 * resource, is rethrown as IllegalStateException naming the resource.
 */
package dev.milavia.soulforgedarsenal.compat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

/**
 * Builds vanilla {@link LayerDefinition}s from BBModel resources.
 */
public final class BbModelLayerLoader {
    public static LayerDefinition load(Class<?> anchor, String resource, int width, int height) {
        try (InputStream stream = anchor.getResourceAsStream(resource)) {
            if (stream == null) throw new IllegalStateException("Missing production model: " + resource);
            JsonObject root = JsonParser.parseReader(new InputStreamReader(stream, StandardCharsets.UTF_8)).getAsJsonObject();
            Map<String, JsonObject> groups = index(root.getAsJsonArray("groups"));
            Map<String, JsonObject> cubes = index(root.getAsJsonArray("elements"));
            MeshDefinition mesh = new MeshDefinition();
            // Outliner entries whose uuid is not a group are skipped, so cubes sitting outside
            // every group are never added.
            for (JsonElement uuid : root.getAsJsonArray("outliner")) {
                JsonObject group = groups.get(uuid.getAsString());
                if (group == null) continue;
                // Every top-level group is added under the same name rig, so with
                // addOrReplaceChild a later top-level group takes that slot.
                addGroup(mesh.getRoot(), "rig", group, null, groups, cubes);
            }
            return LayerDefinition.create(mesh, width, height);
        } catch (Exception exception) {
            throw new IllegalStateException("Could not load production model " + resource, exception);
        }
    }

    /**
     * A duplicate uuid keeps the last object seen. An entry without a uuid throws, and load wraps
     * that throw.
     */
    private static Map<String, JsonObject> index(final JsonArray values) {
        Map<String, JsonObject> result = new HashMap<>();
        for (final JsonElement element : values) {
            JsonObject value = element.getAsJsonObject();
            result.put(value.get("uuid").getAsString(), value);
        }
        return result;
    }

    private static void addGroup(final PartDefinition parent, final String name, final JsonObject group,
                                 final float[] parentOrigin, final Map<String, JsonObject> groups,
                                 final Map<String, JsonObject> cubes) {
        float[] origin = vector(group.getAsJsonArray("origin"));
        float offsetX = parentOrigin == null ? origin[0] : origin[0] - parentOrigin[0];
        // Y is flipped because model space grows downward. A top-level origin y of 8 gives 24 - 8
        // = 16. A child at y 12 under a parent at y 8 gives 8 - 12 = -4.
        float offsetY = parentOrigin == null ? 24.0F - origin[1] : parentOrigin[1] - origin[1];
        float offsetZ = parentOrigin == null ? origin[2] : origin[2] - parentOrigin[2];
        PartDefinition part = parent.addOrReplaceChild(safe(name), CubeListBuilder.create(),
                PartPose.offset(offsetX, offsetY, offsetZ));
        // Counts only cubes, not nested groups. The index keeps cube part names unique even when
        // two cubes share a name.
        int cubeCount = 0;
        for (JsonElement reference : group.getAsJsonArray("children")) {
            String uuid = reference.getAsString();
            JsonObject nestedGroup = groups.get(uuid);
            if (nestedGroup != null) {
                addGroup(part, nestedGroup.get("name").getAsString(), nestedGroup, origin, groups, cubes);
                continue;
            }
            JsonObject cube = cubes.get(uuid);
            if (cube != null) addCube(part, cube, origin, cubeCount++);
        }
    }

    private static void addCube(final PartDefinition parent, final JsonObject cube, final float[] groupOrigin,
                                final int index) {
        float[] from = vector(cube.getAsJsonArray("from"));
        float[] to = vector(cube.getAsJsonArray("to"));
        float[] origin = vector(cube.getAsJsonArray("origin"));
        float[] rotation = vector(cube.getAsJsonArray("rotation"));
        // Only the first two values of the north face uv pick the texture offset. Other faces are
        // ignored.
        JsonArray uv = cube.getAsJsonObject("faces").getAsJsonObject("north").getAsJsonArray("uv");
        CubeListBuilder geometry = CubeListBuilder.create()
                .texOffs(clamp(uv.get(0).getAsFloat()), clamp(uv.get(1).getAsFloat()))
                .addBox(from[0] - origin[0], origin[1] - to[1], from[2] - origin[2], to[0] - from[0],
                        to[1] - from[1], to[2] - from[2], new CubeDeformation(cube.has("inflate")
                        ? cube.get("inflate").getAsFloat() : 0.0F));
        parent.addOrReplaceChild("cube_" + index + "_" + safe(cube.get("name").getAsString()), geometry,
                PartPose.offsetAndRotation(origin[0] - groupOrigin[0], groupOrigin[1] - origin[1],
                        origin[2] - groupOrigin[2], radians(rotation[0]), radians(rotation[1]), radians(rotation[2])));
    }

    private static float[] vector(final JsonArray value) {
        return new float[]{value.get(0).getAsFloat(), value.get(1).getAsFloat(), value.get(2).getAsFloat()};
    }

    private static int clamp(final float value) {
        // Rounds to the nearest integer, then bounds the result to 0..511. For example, -3.4 gives
        // 0 and 600 gives 511.
        return Math.max(0, Math.min(511, Math.round(value)));
    }

    private static float radians(final float value) {
        return value * ((float) Math.PI / 180.0F);
    }

    private static String safe(final String value) {
        // Lowercases the name and replaces each run of other characters with one underscore. For
        // example, "Arm L" becomes "arm_l".
        return value.toLowerCase().replaceAll("[^a-z0-9_]+", "_");
    }

    private BbModelLayerLoader() {}
}
