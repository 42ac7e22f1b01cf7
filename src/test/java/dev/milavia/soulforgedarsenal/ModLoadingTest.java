/*
 * Loads the mod once into a temporary game directory, then checks the resulting registries and
 * config. It checks the forge block and its block item, the size of the creative order and that
 * every tab item is in the mod's namespace, and that the guide is registered. It also checks the
 * creative tab's contents, order and name, the default evolution threshold, and that the common
 * config file exists.
 */
package dev.milavia.soulforgedarsenal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.milavia.soulforgedarsenal.block.SoulforgeBlock;
import dev.milavia.soulforgedarsenal.config.SAConfig;
import dev.milavia.soulforgedarsenal.registry.ModBlocks;
import dev.milavia.soulforgedarsenal.registry.ModCreativeTabs;
import dev.milavia.soulforgedarsenal.registry.ModItems;
import dev.prirofen.generatedguide.soulforgedarsenal.AstorGuideBootstrap;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ModLoadingTest {
    @TempDir
    Path gameDir;

    @Test
    void loadingRegistersBlockItemsGuideCreativeTabAndConfig() {
        ModLoader.load(gameDir, Dist.DEDICATED_SERVER);
        assertTrue(ModList.isLoaded("soulforgedarsenal"));
        assertInstanceOf(SoulforgeBlock.class, BuiltInRegistries.BLOCK.getValue(id("soulforge")));
        // The forge item must be a BlockItem wrapping the very block instance held by ModBlocks.
        assertSame(ModBlocks.SOULFORGE.get(), ((BlockItem) BuiltInRegistries.ITEM.getValue(id("soulforge"))).getBlock());
        assertEquals(27, ModItems.CREATIVE_ORDER.size());
        // The tab is expected to show the forge item first, followed by the 27 creative entries in
        // order, which makes 28 items.
        List<Item> expectedTab = new ArrayList<>(List.of(ModBlocks.SOULFORGE_ITEM.get()));
        ModItems.CREATIVE_ORDER.forEach(entry -> expectedTab.add(entry.get()));
        expectedTab.forEach(item -> assertEquals("soulforgedarsenal", BuiltInRegistries.ITEM.getKey(item).getNamespace()));
        assertInstanceOf(AstorGuideBootstrap.GuidebookItem.class, BuiltInRegistries.ITEM.getValue(AstorGuideBootstrap.GUIDE_ID));
        // The list is compared in order, so reordering the tab or the creative order fails here.
        assertEquals(expectedTab, ModCreativeTabs.MAIN.get().getDisplayItems().stream().map(ItemStack::getItem).toList());
        assertEquals("Soulforged Arsenal", ModCreativeTabs.MAIN.get().getDisplayName().getString());
        // A freshly written config gives the default of 100 souls to evolve.
        assertEquals(100, SAConfig.EVOLUTION_SOULS.get());
        assertTrue(Files.exists(gameDir.resolve("config/soulforgedarsenal-common.toml")));
    }

    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("soulforgedarsenal", path);
    }
}
