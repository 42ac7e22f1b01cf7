/*
 * Builds one shared written guide book whose pages are generated from each guide section whose mod
 * is currently loaded, and registers that book as this mod's item. Each page build starts with a
 * welcome page and a contents page whose entries link to section title pages, then adds each
 * loaded section's title page and its pages in `SECTIONS` order. Pages are rebuilt whenever the
 * book is used, so they follow the mods loaded at that moment. On login, a server player receives
 * one copy only when this mod is the first loaded entry in the provider order, and a persistent
 * flag keeps the handout to one attempt per player.
 */
package dev.prirofen.generatedguide.soulforgedarsenal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.Filterable;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.WrittenBookItem;
import net.minecraft.world.item.component.WrittenBookContent;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegisterEvent;

/** Guide page generation, item registration and primary provider selection shared by the guide mods. */
public final class AstorGuideBootstrap {
    /**
     * `RECEIVED_TAG` names a boolean in the player's persistent data that the login handler reads
     * first and sets last.
     */
    public static final String MOD_ID = "soulforgedarsenal", ITEM_ID = "astor_guidebook", RECEIVED_TAG = "LumenvaleUnifiedGuideReceived";
    public static final Identifier GUIDE_ID = Identifier.fromNamespaceAndPath(MOD_ID, ITEM_ID);
    /**
     * The order here is the priority for `primaryProvider`, and the same set of namespaces is what
     * `isGuide` accepts as guide items.
     */
    private static final List<String> PROVIDER_ORDER = List.of("huntersledger", MOD_ID, "mimicecology", "wardensofthewilds", "curseorfortune", "pocketdungeons", "nightfallsiege", "adaptivehostiles", "chronorift", "revenantprotocol");
    /**
     * List order sets both the contents order and the page order; `section` expands each short
     * page name into a key, e.g. "overview" under huntersledger becomes
     * "guide.huntersledger.overview".
     */
    private static final List<ModSpec> SECTIONS = List.of(
        section("huntersledger", "guide.huntersledger.title", "overview", "contracts", "elite_traits", "tools", "caches", "progression"),
        section(MOD_ID, "guide.soulforgedarsenal.title", "overview", "dormant_weapons", "soul_paths", "blade_and_axe", "hammer_spear_scythe", "runes", "caches", "progression"),
        section("mimicecology", "guide.mimicecology.title", "overview", "wild_mimics", "bonding", "upgrades", "hoard_king", "loot", "progression"),
        section("wardensofthewilds", "guide.wardensofthewilds.title", "overview", "biome_anger", "rituals", "warden_themes", "armor_sets", "caches", "bosses", "progression"),
        section("curseorfortune", "guide.curseorfortune.title", "overview", "sealed_caches", "feeding_curses", "purification", "relics", "world_events", "progression"),
        section("pocketdungeons", "guide.pocketdungeons.title", "overview", "key_fragments", "pocket_keys", "themes", "rooms_and_bosses", "relics", "escape", "progression"),
        section("nightfallsiege", "guide.nightfallsiege.title", "overview", "siege_sigil", "defenses", "themes", "waves", "captains", "rewards", "progression"),
        section("adaptivehostiles", "guide.adaptivehostiles.title", "overview", "adaptation", "scanner", "field_splicer", "materials", "chimera_set", "apex", "progression"),
        section("chronorift", "guide.chronorift.title", "overview", "temporal_mobs", "tools", "time_anchor", "capsules", "chronowarden_set", "paradox_warden", "progression"),
        section("revenantprotocol", "guide.revenantprotocol.title", "overview", "death_echoes", "investigation_tools", "memory_items", "reliquaries", "oathbound_set", "sovereign", "progression"));

    /**
     * The first loaded namespace wins, e.g. with huntersledger absent and this mod loaded it
     * returns "soulforgedarsenal"; an empty string means none of the listed mods is loaded.
     */
    public static String primaryProvider() { for (String candidate : PROVIDER_ORDER) if (ModList.isLoaded(candidate)) return candidate; return ""; }
    public static int installedSectionCount() { int count = 0; for (ModSpec section : SECTIONS) if (ModList.isLoaded(section.modId())) count++; return count; }
    /**
     * Two fixed pages plus, per loaded section, one title page and its content pages; this must
     * match the layout `refreshPages` builds, e.g. with only this mod loaded: 2 + 1 + 8 = 11.
     */
    public static int expectedPageCount() { int count = 2; for (ModSpec section : SECTIONS) if (ModList.isLoaded(section.modId())) count += 1 + section.pageKeys().size(); return count; }

    public static boolean isGuide(ItemStack stack) {
        if (stack.isEmpty()) return false;
        Identifier key = BuiltInRegistries.ITEM.getKey(stack.getItem());
        // Matching on path plus any provider namespace means a guide registered by another listed
        // mod also counts as a guide.
        return key != null && ITEM_ID.equals(key.getPath()) && PROVIDER_ORDER.contains(key.getNamespace());
    }

    /**
     * Builds a fresh page list on each call and replaces the stack's written-book component, so
     * older pages are never kept.
     */
    public static void refreshPages(ItemStack stack) {
        List<Filterable<Component>> pages = new ArrayList<>();
        int loadedCount = installedSectionCount();
        addPage(pages, Component.translatable("guide.lumenvale.welcome", loadedCount)
            .withStyle(ChatFormatting.DARK_AQUA, ChatFormatting.BOLD)
            .append(Component.literal("\n\n"))
            .append(Component.translatable("guide.lumenvale.welcome_body").withStyle(ChatFormatting.DARK_GRAY)));
        MutableComponent contents = Component.translatable("guide.lumenvale.contents").withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD);
        // Sections start after the welcome and contents pages
        int sectionPage = 3;
        for (ModSpec section : SECTIONS) {
            // This filter must match the one in the page loop below, or contents links would point
            // at the wrong pages.
            if (!ModList.isLoaded(section.modId())) continue;
            Style link = Style.EMPTY.withColor(ChatFormatting.DARK_AQUA).withClickEvent(new ClickEvent.ChangePage(sectionPage));
            contents.append(Component.literal("\n• ")).append(Component.translatable(section.titleKey()).setStyle(link));
            // Advances past this section's title page and content pages, e.g. with huntersledger
            // (6 pages) and this mod loaded, their links go to pages 3 and 3 + 1 + 6 = 10.
            sectionPage += 1 + section.pageKeys().size();
        }
        addPage(pages, contents);
        for (ModSpec section : SECTIONS) {
            if (!ModList.isLoaded(section.modId())) continue;
            addPage(pages, Component.translatable(section.titleKey()).withStyle(ChatFormatting.DARK_AQUA, ChatFormatting.BOLD)
                .append(Component.literal("\n\n")).append(Component.translatable("guide.lumenvale.section_hint").withStyle(ChatFormatting.GRAY)));
            for (String pageKey : section.pageKeys()) addPage(pages, Component.translatable(pageKey));
        }
        // The author string is the value the game test checks.
        stack.set(DataComponents.WRITTEN_BOOK_CONTENT, new WrittenBookContent(Filterable.passThrough("Lumenvale Compendium"), "Lumenvale", 0, pages, true));
    }

    /**
     * Prefixes every page name with "guide.<modId>." so page keys stay scoped to their section's
     * mod.
     */
    private static ModSpec section(String modId, String titleKey, String... pages) { return new ModSpec(modId, titleKey, Arrays.stream(pages).map(page -> "guide." + modId + "." + page).toList()); }
    private static void addPage(List<Filterable<Component>> pages, Component page) { pages.add(Filterable.passThrough(page)); }

    public static final class GuidebookItem extends WrittenBookItem {
        public GuidebookItem(Item.Properties properties) { super(properties); }
        @Override public InteractionResult use(Level level, Player player, InteractionHand hand) {
            // Pages are refreshed before the parent opens the book, so the reader sees the current
            // sections; the cooldown is 8 ticks.
            ItemStack stack = player.getItemInHand(hand); refreshPages(stack); player.getCooldowns().addCooldown(stack, 8);
            return super.use(level, player, hand);
        }
    }

    @Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static final class Registration {
        @SubscribeEvent public static void register(RegisterEvent event) {
            ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, GUIDE_ID);
            // The item's properties carry the same resource key it is registered under; it stacks
            // to 1 and has rare rarity.
            event.register(Registries.ITEM, GUIDE_ID, () -> new GuidebookItem(new Item.Properties().setId(key).stacksTo(1).rarity(Rarity.RARE)));
        }
    }

    @Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static final class LoginEvents {
        @SubscribeEvent public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
            // Only server-side players are handled, and only when this mod heads the loaded
            // providers.
            if (!(event.getEntity() instanceof ServerPlayer player) || !MOD_ID.equals(primaryProvider())) return;
            CompoundTag root = player.getPersistentData();
            if (root.getBooleanOr(RECEIVED_TAG, false)) return;
            // No book is created if the inventory already holds any provider's guide, and nothing
            // happens if the item is absent from the registry.
            if (!player.getInventory().contains(AstorGuideBootstrap::isGuide)) BuiltInRegistries.ITEM.getOptional(GUIDE_ID).ifPresent(item -> {
                ItemStack guide = new ItemStack(item);
                refreshPages(guide);
                // If the inventory has no room, the book is dropped at the player instead of being
                // lost.
                if (!player.addItem(guide)) player.drop(guide, false);
            });
            // The flag is set even when no book was given, so a player who already held a guide is
            // never handed one later.
            root.putBoolean(RECEIVED_TAG, true);
        }
    }

    private AstorGuideBootstrap() {}
    /**
     * Holds a section's mod id, title key and fully prefixed page keys.
     */
    private record ModSpec(String modId, String titleKey, List<String> pageKeys) {}
}
