// Stand-in for Minecraft's Recipe (not the real game): a loaded recipe file.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

public final class Recipe<T> {
    private final JsonObject json;

    public Recipe(JsonObject json) { this.json = json; }
}
