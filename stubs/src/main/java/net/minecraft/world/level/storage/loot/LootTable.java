// Stand-in for Minecraft's LootTable (not the real game).
package net.minecraft.world.level.storage.loot;

import com.google.gson.*;

import java.util.*;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.*;

public final class LootTable {
    public static final LootTable EMPTY = new LootTable(new JsonObject());
    private final JsonArray pools;

    public LootTable(JsonObject json) { this.pools = json.has("pools") ? json.getAsJsonArray("pools") : new JsonArray(); }

    public List<ItemStack> getRandomItems(LootParams params) {
        RandomSource random = params.getLevel().getRandom();
        List<ItemStack> loot = new ArrayList<>();
        for (JsonElement element : pools) {
            JsonObject pool = element.getAsJsonObject();
            JsonArray entries = pool.getAsJsonArray("entries");
            int totalWeight = 0;
            for (JsonElement entry : entries) totalWeight += weight(entry.getAsJsonObject());
            for (int roll = number(pool.get("rolls"), random); roll > 0; roll--) {
                int pick = random.nextInt(totalWeight);
                for (JsonElement entry : entries) {
                    pick -= weight(entry.getAsJsonObject());
                    if (pick < 0) {
                        loot.add(item(entry.getAsJsonObject(), random));
                        break;
                    }
                }
            }
        }
        return loot;
    }

    private static int weight(JsonObject entry) { return entry.has("weight") ? entry.get("weight").getAsInt() : 1; }

    private static ItemStack item(JsonObject entry, RandomSource random) {
        // Only item entries are handled; conditions and bonus rolls are not read in this stub.
        if (!"minecraft:item".equals(entry.get("type").getAsString())) throw new IllegalArgumentException("Unsupported loot entry " + entry);
        Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(entry.get("name").getAsString()));
        if (item == null) throw new IllegalArgumentException("Unknown item in loot entry " + entry);
        int count = 1;
        if (entry.has("functions")) for (JsonElement function : entry.getAsJsonArray("functions")) {
            JsonObject set = function.getAsJsonObject();
            if ("minecraft:set_count".equals(set.get("function").getAsString())) count = number(set.get("count"), random);
        }
        return new ItemStack(item, count);
    }

    /** A constant number, or {"type": "minecraft:uniform", "min": a, "max": b}. */
    private static int number(JsonElement value, RandomSource random) {
        if (value.isJsonPrimitive()) return value.getAsInt();
        JsonObject range = value.getAsJsonObject();
        float min = range.get("min").getAsFloat(), max = range.get("max").getAsFloat();
        // Rounds a float, so min 1 and max 3 yield 1 and 3 a quarter of the time each and 2 half
        // the time; the game draws whole numbers evenly between the bounds.
        return Math.round(min + random.nextFloat() * (max - min));
    }
}
