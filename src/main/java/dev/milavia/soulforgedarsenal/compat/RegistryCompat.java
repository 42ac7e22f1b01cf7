/*
 * Builds item and block Properties that already carry a registry key made from a mod id and a
 * path, so each registered object knows its id when it is constructed.
 */
package dev.milavia.soulforgedarsenal.compat;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class RegistryCompat {
    public static Item.Properties itemProperties(String modId, String path) {
        return new Item.Properties().setId(ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath(modId, path)));
    }

    public static Item.Properties blockItemProperties(String modId, String path) {
        // Block items take the block's translation key prefix instead of an item one.
        return itemProperties(modId, path).useBlockDescriptionPrefix();
    }

    public static BlockBehaviour.Properties blockProperties(String modId, String path) {
        return BlockBehaviour.Properties.of().setId(ResourceKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath(modId, path)));
    }

    private RegistryCompat() {
    }
}
