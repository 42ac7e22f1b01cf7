/*
 * Starts a server in a per-test temporary game directory and checks three things. First, using
 * each of the three soul caches puts its loot into the player's inventory and uses up one cache
 * outside creative mode. Second, ten named recipes are registered. Third, the gametest program
 * reports four passes and no failures.
 */
package dev.milavia.soulforgedarsenal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.milavia.soulforgedarsenal.item.RuneItem;
import dev.milavia.soulforgedarsenal.item.SoulWeaponItem;
import dev.milavia.soulforgedarsenal.registry.ModItems;

import java.nio.file.Path;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.IntStream;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CachesRecipesGameTestsTest {
    @TempDir
    Path gameDir;

    /**
     * Sums stack counts over inventory slots 1 through 35, since the range end is exclusive. Only
     * stacks whose item passes the test are counted, and whatever sits in slot 0 is never counted.
     */
    private static int count(ServerPlayer player, Predicate<Item> kind) {
        return IntStream.range(1, 36).mapToObj(player.getInventory()::getItem).filter(stack -> kind.test(stack.getItem())).mapToInt(ItemStack::getCount).sum();
    }

    @Test
    void openingEachCacheHandsOverItsLootAndUsesItUp() {
        MinecraftServer server = Host.server(gameDir);
        List<Item> caches = List.of(ModItems.WORN_SOUL_CACHE.get(), ModItems.TEMPERED_SOUL_CACHE.get(), ModItems.ANCIENT_SOUL_CACHE.get());
        // Row k holds the inclusive lowest and highest shard count for cache k, while runes and
        // weapons hold exact counts. For example, the ancient cache at index 2 must yield 8 to 16
        // shards, two runes and one weapon.
        int[][] shardRange = {{2, 5}, {4, 8}, {8, 16}};
        int[] runes = {0, 1, 2}, weapons = {0, 0, 1};
        for (int kind = 0; kind < 3; kind++) {
            // A fresh player for each cache keeps one cache's loot out of the next cache's counts.
            ServerPlayer player = Host.login(server, "Opener" + kind);
            // A stack of two lets the test see the count drop from 2 to 1 after one use, and then
            // stay at 1 in creative.
            ItemStack cache = new ItemStack(caches.get(kind), 2);
            player.setItemInHand(InteractionHand.MAIN_HAND, cache);
            // Minecraft's use takes the hand and fetches the stack from the player, which is why
            // the stack is put into the main hand first.
            cache.getItem().use(server.overworld(), player, InteractionHand.MAIN_HAND);
            int shards = count(player, item -> item == ModItems.SOUL_SHARD.get());
            assertTrue(shards >= shardRange[kind][0] && shards <= shardRange[kind][1], "shards " + shards);
            assertEquals(runes[kind], count(player, RuneItem.class::isInstance));
            assertEquals(weapons[kind], count(player, SoulWeaponItem.class::isInstance));
            assertEquals(1, cache.getCount());
            player.setGameMode(GameType.CREATIVE);
            // In creative mode this second use must leave the count at 1.
            cache.getItem().use(server.overworld(), player, InteractionHand.MAIN_HAND);
            assertEquals(1, cache.getCount());
        }
    }

    @Test
    void serverHoldsTheNineRecipesAndTheGuideRecipe() {
        MinecraftServer server = Host.server(gameDir);
        for (String recipe : List.of("dormant_blade", "dormant_greataxe", "dormant_warhammer", "dormant_spear", "dormant_scythe",
                "soulforge", "ember_rune", "frost_rune", "storm_rune", "astor_guidebook")) {
            Identifier id = Identifier.fromNamespaceAndPath("soulforgedarsenal", recipe);
            // The recipe name is the assertion message, so a failure names the recipe that is
            // absent.
            assertTrue(server.getRecipeManager().byKey(ResourceKey.create(Registries.RECIPE, id)).isPresent(), recipe);
        }
    }

    @Test
    void gametestProgramRunsTheFourInGameTests() {
        // The summary string is compared word for word, so a different test count or wording fails
        // this check.
        assertEquals("4 passed, 0 failed", net.minecraft.gametest.Main.run(gameDir));
    }
}
