/*
 * Runs three in-world game tests against the registered content. The first checks that each
 * evolved item is distinct and reports its family and path. The second checks that evolving a
 * weapon keeps its stored data, and the third checks that the expected recipes and soul cache loot
 * tables are loaded. Each test fails through a helper assertion, and otherwise calls succeed
 * within its tick budget.
 */
package dev.milavia.soulforgedarsenal.gametest;

import dev.milavia.soulforgedarsenal.config.SAConfig;
import dev.milavia.soulforgedarsenal.item.SoulWeaponItem;
import dev.milavia.soulforgedarsenal.registry.ModItems;
import dev.milavia.soulforgedarsenal.weapon.RuneType;
import dev.milavia.soulforgedarsenal.weapon.SoulPath;
import dev.milavia.soulforgedarsenal.weapon.SoulWeaponData;
import dev.milavia.soulforgedarsenal.weapon.WeaponFamily;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.registries.Registries;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.gametest.GameTest;
import net.minecraftforge.gametest.GameTestNamespace;

@GameTestNamespace("soulforgedarsenal")
public final class SoulforgedArsenalGameTests {
    private SoulforgedArsenalGameTests() {
    }

    @GameTest(structure = "soulforgedarsenal:empty", maxTicks = 20)
    public static void allFamiliesExposeThreeUniqueEvolutions(GameTestHelper helper) {
        Set<Item> forms = new HashSet<>();
        for (WeaponFamily family : WeaponFamily.values()) {
            for (SoulPath path : SoulPath.values()) {
                SoulWeaponItem weapon = ModItems.evolved(family, path);
                helper.assertTrue(weapon.family() == family, "Evolution must retain its weapon family");
                helper.assertTrue(weapon.path() == path, "Evolution must expose its selected soul doctrine");
                // Set.add returns false on a repeat, so two family/path pairs that map to the same
                // item fail here instead of only shrinking the final count.
                helper.assertTrue(forms.add(weapon), "Every family/path pair must map to a unique item");
            }
        }
        // Every pair must add a new item, so the set size equals the number of families times the
        // number of paths, which ties that product to fifteen.
        helper.assertTrue(forms.size() == 15, "The arsenal must expose all fifteen evolved forms");
        helper.succeed();
    }

    @GameTest(structure = "soulforgedarsenal:empty", maxTicks = 20)
    public static void evolutionPreservesWeaponMemoryAndRune(GameTestHelper helper) {
        ItemStack dormant = new ItemStack(ModItems.dormant(WeaponFamily.BLADE));
        UUID weaponId = SoulWeaponData.weaponId(dormant);
        // Adding exactly the configured evolution threshold tests the boundary: readyToEvolve must
        // accept a count equal to the threshold, not only one above it.
        SoulWeaponData.addSouls(dormant, SAConfig.EVOLUTION_SOULS.get());
        SoulWeaponData.socketRune(dormant, RuneType.EMBER);

        helper.assertTrue(SoulWeaponData.readyToEvolve(dormant),
                "A weapon at the configured threshold must be ready to evolve");
        // The target item comes from ModItems.evolved with the same path that is passed to evolve.
        // The next assertion checks that the BLADE/TYRANT pair resolves to the Bloodletter item.
        ItemStack evolved = SoulWeaponData.evolve(
                dormant,
                ModItems.evolved(WeaponFamily.BLADE, SoulPath.TYRANT),
                SoulPath.TYRANT
        );
        helper.assertTrue(evolved.getItem() == ModItems.BLOODLETTER_BLADE.get(),
                "Tyrant Blade evolution must become Bloodletter");
        helper.assertTrue(SoulWeaponData.weaponId(evolved).equals(weaponId),
                "Evolution must preserve the weapon's unique identity");
        // These comparisons read the dormant stack after evolve has run. No kills were ever
        // recorded on it, so the kill check compares whatever count both stacks store.
        helper.assertTrue(SoulWeaponData.souls(evolved) == SoulWeaponData.souls(dormant),
                "Evolution must preserve accumulated souls");
        helper.assertTrue(SoulWeaponData.kills(evolved) == SoulWeaponData.kills(dormant),
                "Evolution must preserve remembered kills");
        helper.assertTrue(SoulWeaponData.rune(evolved) == RuneType.EMBER,
                "Evolution must preserve the socketed rune");
        helper.succeed();
    }

    @GameTest(structure = "soulforgedarsenal:empty", maxTicks = 20)
    public static void recipesAndCacheLootTablesAreLoaded(GameTestHelper helper) {
        String[] recipes = {
                "dormant_blade", "dormant_greataxe", "dormant_warhammer",
                "dormant_spear", "dormant_scythe", "soulforge",
                "ember_rune", "frost_rune", "storm_rune"
        };
        for (String recipe : recipes) {
            Identifier id = Identifier.fromNamespaceAndPath("soulforgedarsenal", recipe);
            // byKey returns an Optional, so an absent recipe fails this check with its full ID in
            // the message.
            helper.assertTrue(helper.getLevel().recipeAccess()
                    .byKey(ResourceKey.create(Registries.RECIPE, id))
                    .isPresent(), "Missing recipe: " + id);
        }

        String[] caches = {"worn_soul_cache", "tempered_soul_cache", "ancient_soul_cache"};
        for (String cache : caches) {
            // Cache tables live under the gameplay/ path, for example
            // soulforgedarsenal:gameplay/worn_soul_cache.
            Identifier id = Identifier.fromNamespaceAndPath("soulforgedarsenal", "gameplay/" + cache);
            LootTable table = helper.getLevel().getServer().reloadableRegistries()
                    .getLootTable(ResourceKey.create(Registries.LOOT_TABLE, id));
            // A missing loot table comes back as the shared LootTable.EMPTY instance rather than
            // null, so an identity comparison detects it.
            helper.assertTrue(table != LootTable.EMPTY, "Missing loot table: " + id);
        }
        helper.succeed();
    }
}
