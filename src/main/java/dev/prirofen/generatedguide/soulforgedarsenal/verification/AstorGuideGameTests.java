/*
 * Game test that builds a guide stack and checks that its page count equals `expectedPageCount`
 * and that its author is "Lumenvale". It then looks up a recipe named "astor_guidebook" under each
 * provider namespace and requires exactly one to be present. Finally, it requires this mod's own
 * guide recipe to be present exactly when this mod is the primary provider.
 */
package dev.prirofen.generatedguide.soulforgedarsenal.verification;

import dev.prirofen.generatedguide.soulforgedarsenal.AstorGuideBootstrap;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.WrittenBookContent;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraftforge.gametest.GameTest;
import net.minecraftforge.gametest.GameTestNamespace;

/** Verifies the guide's pages and that exactly one installed mod supplies the guide recipe. */
@GameTestNamespace(AstorGuideBootstrap.MOD_ID)
public final class AstorGuideGameTests {
    /**
     * Mirrors the private provider order in the bootstrap; a namespace left out here would not be
     * counted in the recipe check.
     */
    private static final List<String> PROVIDERS = List.of("huntersledger", AstorGuideBootstrap.MOD_ID, "mimicecology", "wardensofthewilds", "curseorfortune", "pocketdungeons", "nightfallsiege", "adaptivehostiles", "chronorift", "revenantprotocol");

    @GameTest(structure = "soulforgedarsenal:empty", maxTicks = 20)
    public static void unifiedGuideUsesOneDynamicVolume(GameTestHelper helper) {
        // `orElse(null)` lets the `instanceof` assertion below report a missing item with a
        // message instead of throwing.
        Item item = BuiltInRegistries.ITEM.getOptional(AstorGuideBootstrap.GUIDE_ID).orElse(null);
        helper.assertTrue(item instanceof AstorGuideBootstrap.GuidebookItem, "Lumenvale guide item was not registered");
        ItemStack guide = new ItemStack(item);
        AstorGuideBootstrap.refreshPages(guide);
        WrittenBookContent content = guide.get(DataComponents.WRITTEN_BOOK_CONTENT);
        helper.assertTrue(content != null, "Guide has no written-book component");
        // Passes only while `refreshPages` and `expectedPageCount` use the same page layout for
        // the mods currently loaded.
        helper.assertTrue(content.pages().size() == AstorGuideBootstrap.expectedPageCount(), "Guide page count does not match installed sections");
        helper.assertTrue("Lumenvale".equals(content.author()), "Guide author metadata is missing");
        int loadedRecipes = 0;
        for (String provider : PROVIDERS) {
            Identifier id = Identifier.fromNamespaceAndPath(provider, AstorGuideBootstrap.ITEM_ID);
            ResourceKey<Recipe<?>> key = ResourceKey.create(Registries.RECIPE, id);
            // Each recipe id is "<provider>:astor_guidebook", so a recipe under any other name is
            // not counted.
            if (helper.getLevel().getServer().getRecipeManager().byKey(key).isPresent()) loadedRecipes++;
        }
        helper.assertTrue(loadedRecipes == 1, "Expected exactly one active guide recipe, found " + loadedRecipes);
        ResourceKey<Recipe<?>> localKey = ResourceKey.create(Registries.RECIPE, AstorGuideBootstrap.GUIDE_ID);
        boolean localRecipe = helper.getLevel().getServer().getRecipeManager().byKey(localKey).isPresent();
        // The recipe must exist if this mod is the primary provider and be absent otherwise.
        helper.assertTrue(localRecipe == AstorGuideBootstrap.MOD_ID.equals(AstorGuideBootstrap.primaryProvider()), "Local guide recipe does not match selected primary provider");
        helper.succeed();
    }

    private AstorGuideGameTests() {}
}
