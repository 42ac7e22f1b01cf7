/*
 * Checks in a game test that the shared guidebook item is registered, and that refreshing a stack
 * fills its written-book pages to the expected count with the expected author. It also checks that
 * exactly one guidebook recipe is loaded across the listed mod namespaces. Whether the local
 * recipe is present must agree with which provider AstorGuideBootstrap reports as primary.
 */
package dev.prirofen.generatedguide.soulforgedarsenal.gametest;

import dev.prirofen.generatedguide.soulforgedarsenal.AstorGuideBootstrap;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.WrittenBookContent;
import net.minecraft.world.item.crafting.Recipe;
import net.neoforged.neoforge.gametest.GameTestHolder;
import net.neoforged.neoforge.gametest.PrefixGameTestTemplate;

@GameTestHolder("soulforgedarsenal")
@PrefixGameTestTemplate(false)
public final class AstorGuideGameTests {
    /**
     * Namespaces that may each ship an astor_guidebook recipe; the test counts how many of them
     * are actually loaded.
     */
    private static final List<String> PROVIDERS = List.of(
            "huntersledger",
            "soulforgedarsenal",
            "mimicecology",
            "wardensofthewilds",
            "curseorfortune",
            "pocketdungeons",
            "nightfallsiege",
            "adaptivehostiles",
            "chronorift",
            "revenantprotocol"
    );

    private AstorGuideGameTests() {
    }

    @GameTest(template = "empty", timeoutTicks = 20)
    public static void unifiedGuideUsesOneDynamicVolume(GameTestHelper helper) {
        // orElse(null) lets the instanceof check below also cover an unregistered ID, since
        // instanceof is false for null.
        Item item = BuiltInRegistries.ITEM.getOptional(AstorGuideBootstrap.GUIDE_ID).orElse(null);
        helper.assertTrue(item instanceof AstorGuideBootstrap.GuidebookItem,
                "PriroFen guide item was not registered");

        ItemStack guide = new ItemStack(item);
        // The pages are written by refreshPages, not by the ItemStack constructor, so the
        // component is read only after this call.
        AstorGuideBootstrap.refreshPages(guide);
        WrittenBookContent content = guide.get(DataComponents.WRITTEN_BOOK_CONTENT);
        helper.assertTrue(content != null, "Guide has no written-book component");
        helper.assertTrue(content.pages().size() == AstorGuideBootstrap.expectedPageCount(),
                "Guide page count does not match installed sections");
        helper.assertTrue("PriroFen".equals(content.author()),
                "Guide author metadata is missing");

        int loadedRecipes = 0;
        for (String provider : PROVIDERS) {
            ResourceLocation id = ResourceLocation.fromNamespaceAndPath(provider, "astor_guidebook");
            ResourceKey<Recipe<?>> key = ResourceKey.create(Registries.RECIPE, id);
            if (helper.getLevel().getServer().getRecipeManager().byKey(key).isPresent()) {
                loadedRecipes++;
            }
        }
        // Zero means no provider supplied the recipe, and two or more means duplicates were left
        // active.
        helper.assertTrue(loadedRecipes == 1,
                "Expected exactly one active guide recipe, found " + loadedRecipes);

        ResourceKey<Recipe<?>> localKey = ResourceKey.create(Registries.RECIPE, AstorGuideBootstrap.GUIDE_ID);
        boolean localRecipe = helper.getLevel().getServer().getRecipeManager()
                .byKey(localKey)
                .isPresent();
        // Compares two booleans: the local recipe must be present when the primary provider is
        // this mod, and absent otherwise.
        helper.assertTrue(localRecipe == "soulforgedarsenal".equals(AstorGuideBootstrap.primaryProvider()),
                "Local guide recipe does not match selected primary provider");
        helper.succeed();
    }
}
