/*
 * Game test that checks the shared guide is set up consistently. At least one section must be
 * installed and a provider must be chosen. A freshly built book must have exactly the expected
 * page count and author. Exactly one mod's guide recipe must be loaded, and it must be this mod's
 * only when this mod is the provider. Each check reports a failure message and returns early;
 * reaching the end marks the test as passed.
 */
package dev.milavia.soulforgedarsenal.guide;

import dev.milavia.soulforgedarsenal.registry.ModItems;

import java.util.Arrays;

import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.gametest.GameTestHolder;

@GameTestHolder("soulforgedarsenal")
public final class GuidebookGameTests {
    @GameTest(m_177046_ = "soulforgedarsenal:empty", m_177042_ = 20)
    public static void unifiedGuideHasOneProviderAndDynamicPages(GameTestHelper helper) {
        // With no loaded section there is nothing to check, so the test fails instead of passing
        // on an empty book.
        if (AstorGuidebookItem.installedSectionCount() < 1) {
            helper.m_177284_("No installed PriroFen guide section was detected");
            return;
        }
        if (AstorGuidebookItem.primaryProvider().isEmpty()) {
            helper.m_177284_("No primary guide provider was selected");
            return;
        }
        ItemStack guide = new ItemStack(ModItems.ASTOR_GUIDEBOOK.get());
        // Builds pages on a new stack, then compares them with expectedPageCount, which walks the
        // same sections.
        AstorGuidebookItem.refreshPages(guide);
        // 8 is the string tag type
        int pages = guide.m_41784_().m_128437_("pages", 8).size();
        if (pages != AstorGuidebookItem.expectedPageCount()) {
            helper.m_177284_("Guide page count mismatch: " + pages + " != " + AstorGuidebookItem.expectedPageCount());
            return;
        }
        if (!"PriroFen".equals(guide.m_41784_().m_128461_("author"))) {
            helper.m_177284_("Guide author metadata is missing");
            return;
        }
        int loadedGuideRecipes = 0;
        // Looks up an astor_guidebook recipe under each provider id; the conditional recipes must
        // agree so that exactly one of them is loaded.
        for (String modId : Arrays.asList("huntersledger", "soulforgedarsenal", "mimicecology",
                "wardensofthewilds", "curseorfortune", "pocketdungeons", "nightfallsiege",
                "adaptivehostiles", "chronorift", "revenantprotocol")) {
            if (helper.m_177100_().m_7654_().m_129894_()
                    .m_44043_(new ResourceLocation(modId, "astor_guidebook")).isPresent()) {
                loadedGuideRecipes++;
            }
        }
        if (loadedGuideRecipes != 1) {
            helper.m_177284_("Expected exactly one active guide recipe, found " + loadedGuideRecipes);
            return;
        }
        boolean recipeLoaded = helper.m_177100_().m_7654_().m_129894_()
                .m_44043_(new ResourceLocation("soulforgedarsenal", "astor_guidebook")).isPresent();
        // Ties the recipe to provider selection: this mod's recipe must be present exactly when
        // isPrimaryProvider is true for it.
        if (recipeLoaded != AstorGuidebookItem.isPrimaryProvider("soulforgedarsenal")) {
            helper.m_177284_("Conditional guide recipe does not match the selected provider");
            return;
        }
        helper.m_177412_();
    }

    private GuidebookGameTests() {}
}
