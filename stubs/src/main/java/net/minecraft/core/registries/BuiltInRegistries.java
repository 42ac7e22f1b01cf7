// Stand-in for Minecraft's BuiltInRegistries (not the real game).
package net.minecraft.core.registries;

import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Block;

public final class BuiltInRegistries {
    public static final Registry<Block> BLOCK = new Registry<>();
    public static final Registry<Item> ITEM = new Registry<>();
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = new Registry<>();
    public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>();
    private static final Map<Identifier, Registry<?>> BY_KEY = Map.of(
            Registries.BLOCK.location(), BLOCK, Registries.ITEM.location(), ITEM, Registries.CREATIVE_MODE_TAB.location(), CREATIVE_MODE_TAB);

    static {
        EntityType.LIGHTNING_BOLT.getCategory(); // vanilla entity types register themselves
    }

    /** The registry a RegisterEvent for this key fills. */
    public static Registry<?> byKey(Identifier registry) { return BY_KEY.get(registry); }

    private BuiltInRegistries() {}
}
