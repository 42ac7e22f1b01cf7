/*
 * Checks the generated guidebook item. Using it fills in eleven pages from the language file and
 * starts a cooldown, and the contents page links each section to its first page. A player placed
 * on the server gets one guide, dropped on the ground when the inventory is full, and gets none on
 * a later login or when already carrying one.
 */
package dev.milavia.soulforgedarsenal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.milavia.soulforgedarsenal.registry.ModItems;
import dev.prirofen.generatedguide.soulforgedarsenal.AstorGuideBootstrap;

import java.nio.file.Path;
import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.WrittenBookContent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GuidebookTest {
    @TempDir
    Path gameDir;
    MinecraftServer server;

    @BeforeEach
    void start() {
        server = Host.server(gameDir);
    }

    /**
     * Counts the slot indices from 0 to 40 that hold a guide.
     */
    private static long guides(ServerPlayer player) {
        return IntStream.range(0, 41).filter(slot -> AstorGuideBootstrap.isGuide(player.getInventory().getItem(slot))).count();
    }

    @Test
    void readingTheGuideRebuildsElevenPagesFromTheLangFile() {
        // The player is built directly without placeNewPlayer, so no welcome guide is handed out
        // beforehand.
        ServerPlayer reader = new ServerPlayer(server, server.overworld(), "Reader");
        ItemStack guide = new ItemStack(BuiltInRegistries.ITEM.getValue(AstorGuideBootstrap.GUIDE_ID));
        reader.setItemInHand(InteractionHand.MAIN_HAND, guide);
        // Use returns SUCCESS and leaves the rebuilt book content on the stack.
        assertEquals(InteractionResult.SUCCESS, guide.getItem().use(server.overworld(), reader, InteractionHand.MAIN_HAND));
        WrittenBookContent book = guide.get(DataComponents.WRITTEN_BOOK_CONTENT);
        List<String> pages = book.pages().stream().map(page -> page.raw().getString()).toList();
        assertEquals(11, pages.size());
        assertEquals("Lumenvale Compendium\n1 section(s) installed\n\nOne book for every installed Lumenvale mod.", pages.get(0));
        assertEquals("Contents\n• Soulforged Arsenal", pages.get(1));
        assertEquals("Soulforged Arsenal\n\nThe next pages cover this mod.", pages.get(2));
        // No page may still show a raw key containing "guide.".
        assertTrue(pages.stream().noneMatch(page -> page.contains("guide.")));
        // The cooldown starts on use and must end within eight ticks.
        assertTrue(reader.getCooldowns().isOnCooldown(guide));
        for (int tick = 0; tick < 8; tick++) reader.getCooldowns().tick();
        assertFalse(reader.getCooldowns().isOnCooldown(guide));
    }

    @Test
    void contentsLinksGoToEachSectionsFirstPage() {
        ItemStack guide = new ItemStack(BuiltInRegistries.ITEM.getValue(AstorGuideBootstrap.GUIDE_ID));
        // refreshPages fills in the pages without a player or a use.
        AstorGuideBootstrap.refreshPages(guide);
        List<Component> links = ((MutableComponent) guide.get(DataComponents.WRITTEN_BOOK_CONTENT).pages().get(1).raw()).getSiblings();
        // Sibling 1 of the contents page is the first section's link, and it targets page 3. Book
        // pages count from 1, so this is pages.get(2), the section's title page.
        assertEquals(new ClickEvent.ChangePage(3), ((MutableComponent) links.get(1)).getStyle().getClickEvent());
    }

    @Test
    void aNewPlayerGetsOneGuideOnceAndNoneWhenCarryingOne() {
        ServerPlayer newcomer = Host.login(server, "Newcomer");
        // The first login puts one guide in slot 0 with all eleven pages already filled in.
        assertEquals(1, guides(newcomer));
        assertEquals(11, newcomer.getInventory().getItem(0).get(DataComponents.WRITTEN_BOOK_CONTENT).pages().size());
        server.getPlayerList().remove(newcomer);
        // A second login under the same name gets no guide.
        ServerPlayer back = Host.login(server, "Newcomer");
        assertEquals(0, guides(back));
        ServerPlayer carrier = new ServerPlayer(server, server.overworld(), "Carrier");
        // A guide already sits in slot 7 before placing, so no second one is given, yet the
        // received flag is still set.
        carrier.getInventory().setItem(7, new ItemStack(BuiltInRegistries.ITEM.getValue(AstorGuideBootstrap.GUIDE_ID)));
        server.getPlayerList().placeNewPlayer(carrier);
        assertEquals(1, guides(carrier));
        assertTrue(carrier.getPersistentData().getBooleanOr(AstorGuideBootstrap.RECEIVED_TAG, false));
    }

    @Test
    void aFullInventoryGetsTheGuideDropped() {
        ServerPlayer full = new ServerPlayer(server, server.overworld(), "Full");
        // All 36 main slots are full, so the guide cannot be added and is the only item dropped.
        for (int slot = 0; slot < 36; slot++) full.getInventory().setItem(slot, new ItemStack(ModItems.DORMANT_BLADE.get()));
        server.getPlayerList().placeNewPlayer(full);
        assertEquals(List.of(BuiltInRegistries.ITEM.getValue(AstorGuideBootstrap.GUIDE_ID)), Host.drops(server.overworld()));
    }
}
