// Stand-in for Minecraft's RecipeManager (not the real game).
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

import java.util.*;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraftforge.fml.ModList;

public final class RecipeManager {
    private final Map<ResourceKey<Recipe<?>>, Recipe<?>> recipes = new HashMap<>();

    /**
     * Recipes are kept as raw JSON and never decoded, unlike the game, which parses each into a
     * typed recipe.
     */
    public RecipeManager(Map<Identifier, JsonObject> files) {
        files.forEach((id, json) -> {
            if (!json.has("forge:condition") || holds(json.getAsJsonObject("forge:condition")))
                recipes.put(ResourceKey.create(Registries.RECIPE, id), new Recipe<>(json));
        });
    }

    private static boolean holds(JsonObject condition) {
        String type = condition.get("type").getAsString();
        return switch (type) {
            case "forge:not" -> !holds(condition.getAsJsonObject("value"));
            case "forge:mod_loaded" -> ModList.isLoaded(condition.get("modid").getAsString());
            default -> throw new IllegalArgumentException("Unknown recipe condition " + type);
        };
    }

    public Optional<Recipe<?>> byKey(ResourceKey<Recipe<?>> key) { return Optional.ofNullable(recipes.get(key)); }
}
