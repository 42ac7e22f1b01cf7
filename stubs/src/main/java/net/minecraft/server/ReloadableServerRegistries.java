// Stand-in for Minecraft's ReloadableServerRegistries (not the real game).
package net.minecraft.server;

import com.google.gson.JsonObject;

import java.util.*;

import net.minecraft.resources.*;
import net.minecraft.world.level.storage.loot.LootTable;

public final class ReloadableServerRegistries {
    private final Map<Identifier, LootTable> lootTables = new HashMap<>();

    public ReloadableServerRegistries(Map<Identifier, JsonObject> files) {
        files.forEach((id, json) -> lootTables.put(id, new LootTable(json)));
    }

    public LootTable getLootTable(ResourceKey<LootTable> key) { return lootTables.getOrDefault(key.location(), LootTable.EMPTY); }
}
