/*
 * Builds a shared written book whose pages are regenerated from whichever listed mods are loaded.
 * It also provides the static helpers other code uses to decide which loaded mod hands the book
 * out. The layout is a cover page, a contents page with clickable links, and then, for each loaded
 * section, a title page followed by one page per translation key. refreshPages,
 * installedSectionCount and expectedPageCount all walk SECTIONS with the same loaded-mod test, so
 * link targets and page counts stay in step with the pages written. primaryProvider picks the
 * first loaded id in PROVIDER_ORDER, so only one mod claims the book.
 */
package dev.milavia.soulforgedarsenal.guide;

import java.util.Arrays;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.WrittenBookItem;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

public final class AstorGuidebookItem extends WrittenBookItem {
    public static final String ITEM_ID = "astor_guidebook";
    public static final String RECEIVED_TAG = "PriroFenUnifiedGuideReceived";

    /**
     * Priority order for choosing the single provider. isGuide also uses it as the set of ids a
     * guide item may belong to.
     */
    private static final List<String> PROVIDER_ORDER = Arrays.asList(
            "huntersledger", "soulforgedarsenal", "mimicecology", "wardensofthewilds",
            "curseorfortune", "pocketdungeons", "nightfallsiege", "adaptivehostiles",
            "chronorift", "revenantprotocol");

    /**
     * Section order here fixes page order in the book. Each loaded entry takes one title page plus
     * one page per key, for example 1 + 6 = 7 pages for the first entry.
     */
    private static final List<ModSpec> SECTIONS = Arrays.asList(
            new ModSpec("huntersledger", "guide.huntersledger.title", Arrays.asList(
                    "guide.huntersledger.overview", "guide.huntersledger.contracts",
                    "guide.huntersledger.elite_traits", "guide.huntersledger.tools",
                    "guide.huntersledger.caches", "guide.huntersledger.progression")),
            new ModSpec("soulforgedarsenal", "guide.soulforgedarsenal.title", Arrays.asList(
                    "guide.soulforgedarsenal.overview", "guide.soulforgedarsenal.dormant_weapons",
                    "guide.soulforgedarsenal.soul_paths", "guide.soulforgedarsenal.blade_and_axe",
                    "guide.soulforgedarsenal.hammer_spear_scythe", "guide.soulforgedarsenal.runes",
                    "guide.soulforgedarsenal.caches", "guide.soulforgedarsenal.progression")),
            new ModSpec("mimicecology", "guide.mimicecology.title", Arrays.asList(
                    "guide.mimicecology.overview", "guide.mimicecology.wild_mimics",
                    "guide.mimicecology.bonding", "guide.mimicecology.upgrades",
                    "guide.mimicecology.hoard_king", "guide.mimicecology.loot",
                    "guide.mimicecology.progression")),
            new ModSpec("wardensofthewilds", "guide.wardensofthewilds.title", Arrays.asList(
                    "guide.wardensofthewilds.overview", "guide.wardensofthewilds.biome_anger",
                    "guide.wardensofthewilds.rituals", "guide.wardensofthewilds.warden_themes",
                    "guide.wardensofthewilds.armor_sets", "guide.wardensofthewilds.caches",
                    "guide.wardensofthewilds.bosses", "guide.wardensofthewilds.progression")),
            new ModSpec("curseorfortune", "guide.curseorfortune.title", Arrays.asList(
                    "guide.curseorfortune.overview", "guide.curseorfortune.sealed_caches",
                    "guide.curseorfortune.feeding_curses", "guide.curseorfortune.purification",
                    "guide.curseorfortune.relics", "guide.curseorfortune.world_events",
                    "guide.curseorfortune.progression")),
            new ModSpec("pocketdungeons", "guide.pocketdungeons.title", Arrays.asList(
                    "guide.pocketdungeons.overview", "guide.pocketdungeons.key_fragments",
                    "guide.pocketdungeons.pocket_keys", "guide.pocketdungeons.themes",
                    "guide.pocketdungeons.rooms_and_bosses", "guide.pocketdungeons.relics",
                    "guide.pocketdungeons.escape", "guide.pocketdungeons.progression")),
            new ModSpec("nightfallsiege", "guide.nightfallsiege.title", Arrays.asList(
                    "guide.nightfallsiege.overview", "guide.nightfallsiege.siege_sigil",
                    "guide.nightfallsiege.defenses", "guide.nightfallsiege.themes",
                    "guide.nightfallsiege.waves", "guide.nightfallsiege.captains",
                    "guide.nightfallsiege.rewards", "guide.nightfallsiege.progression")),
            new ModSpec("adaptivehostiles", "guide.adaptivehostiles.title", Arrays.asList(
                    "guide.adaptivehostiles.overview", "guide.adaptivehostiles.adaptation",
                    "guide.adaptivehostiles.scanner", "guide.adaptivehostiles.field_splicer",
                    "guide.adaptivehostiles.materials", "guide.adaptivehostiles.chimera_set",
                    "guide.adaptivehostiles.apex", "guide.adaptivehostiles.progression")),
            new ModSpec("chronorift", "guide.chronorift.title", Arrays.asList(
                    "guide.chronorift.overview", "guide.chronorift.temporal_mobs",
                    "guide.chronorift.tools", "guide.chronorift.time_anchor",
                    "guide.chronorift.capsules", "guide.chronorift.chronowarden_set",
                    "guide.chronorift.paradox_warden", "guide.chronorift.progression")),
            new ModSpec("revenantprotocol", "guide.revenantprotocol.title", Arrays.asList(
                    "guide.revenantprotocol.overview", "guide.revenantprotocol.death_echoes",
                    "guide.revenantprotocol.investigation_tools", "guide.revenantprotocol.memory_items",
                    "guide.revenantprotocol.reliquaries", "guide.revenantprotocol.oathbound_set",
                    "guide.revenantprotocol.sovereign", "guide.revenantprotocol.progression")));

    public AstorGuidebookItem(Properties properties) {
        super(properties);
    }

    public static String primaryProvider() {
        // Returns the first loaded id in list order, so a loaded huntersledger wins over
        // soulforgedarsenal. When none is loaded the result is an empty string.
        for (String candidate : PROVIDER_ORDER) if (ModList.get().isLoaded(candidate)) return candidate;
        return "";
    }

    /**
     * modId must be non-null. When no provider is loaded, the empty result matches no real id, so
     * this returns false.
     */
    public static boolean isPrimaryProvider(String modId) { return modId.equals(primaryProvider()); }

    public static int installedSectionCount() {
        int count = 0;
        for (ModSpec section : SECTIONS) if (ModList.get().isLoaded(section.modId)) count++;
        return count;
    }

    /**
     * Starts at 2 for the cover and contents pages, then adds 1 + key count for each loaded
     * section. With only the first two sections loaded the total is 2 + 7 + 9 = 18. This must
     * match what refreshPages writes.
     */
    public static int expectedPageCount() {
        int count = 2;
        for (ModSpec section : SECTIONS) {
            if (ModList.get().isLoaded(section.modId)) count += 1 + section.pageKeys.size();
        }
        return count;
    }

    /**
     * A stack counts as the guide when ITEM_ID matches one part of its item's registry key and the
     * other part is an id from PROVIDER_ORDER, so copies registered by any listed mod qualify. An
     * item with no key is rejected.
     */
    public static boolean isGuide(ItemStack stack) {
        if (stack.m_41619_()) return false;
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        return key != null && ITEM_ID.equals(key.m_135815_()) && PROVIDER_ORDER.contains(key.m_135827_());
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Pages are rewritten before the inherited handling runs, so the book reflects the mods
        // loaded now rather than those loaded when the stack was made.
        refreshPages(stack);
        player.m_36335_().m_41524_(this, 8);
        return super.m_7203_(level, player, hand);
    }

    public static void refreshPages(ItemStack stack) {
        // Rebuilds the whole page list and overwrites the stack's pages; any earlier pages are
        // replaced, not merged.
        ListTag pages = new ListTag();
        int loadedCount = 0;
        for (ModSpec section : SECTIONS) if (ModList.get().isLoaded(section.modId)) loadedCount++;
        // The cover's welcome text receives the number of loaded sections as its argument.
        MutableComponent cover = Component.m_237110_("guide.prirofen.welcome", loadedCount)
                .m_130944_(ChatFormatting.DARK_AQUA, ChatFormatting.BOLD)
                .m_7220_(Component.m_237113_("\n\n"))
                .m_7220_(Component.m_237115_("guide.prirofen.welcome_body").m_130940_(ChatFormatting.DARK_GRAY));
        addPage(pages, cover);

        MutableComponent contents = Component.m_237115_("guide.prirofen.contents")
                .m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD);
        // Book pages count from 1: the cover is page 1 and contents is page 2, so the first loaded
        // section starts at page 3. Each later link adds 1 + the previous section's key count, so
        // a 6-key section at page 3 puts the next section at page 10.
        int sectionPage = 3;
        for (ModSpec section : SECTIONS) {
            if (!ModList.get().isLoaded(section.modId)) continue;
            // Copied into a local so each click target is fixed at this section's page before
            // sectionPage advances.
            int targetPage = sectionPage;
            Style link = Style.f_131099_
                    .m_131140_(ChatFormatting.DARK_AQUA)
                    .m_131142_(new ClickEvent(ClickEvent.Action.CHANGE_PAGE, Integer.toString(targetPage)));
            contents.m_7220_(Component.m_237113_("\n• ")).m_7220_(Component.m_237115_(section.titleKey).m_6270_(link));
            sectionPage += 1 + section.pageKeys.size();
        }
        addPage(pages, contents);

        // Must skip exactly the sections the contents loop skipped, or the links would point at
        // the wrong pages.
        for (ModSpec section : SECTIONS) {
            if (!ModList.get().isLoaded(section.modId)) continue;
            addPage(pages, Component.m_237115_(section.titleKey)
                    .m_130944_(ChatFormatting.DARK_AQUA, ChatFormatting.BOLD)
                    .m_7220_(Component.m_237113_("\n\n"))
                    .m_7220_(Component.m_237115_("guide.prirofen.section_hint").m_130940_(ChatFormatting.GRAY)));
            for (String pageKey : section.pageKeys) addPage(pages, Component.m_237115_(pageKey));
        }

        // Fills the standard written-book fields on the stack's tag, with the generated pages
        // last.
        CompoundTag tag = stack.m_41784_();
        tag.m_128359_("title", "PriroFen Compendium");
        tag.m_128359_("author", "PriroFen");
        tag.m_128405_("generation", 0);
        tag.m_128379_("resolved", true);
        tag.m_128365_("pages", pages);
    }

    private static void addPage(ListTag pages, Component component) {
        // Each page is stored as one string tag holding the component serialized by
        // Component.Serializer.
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(component)));
    }

    /**
     * Fixed description of one section: the mod that must be loaded, its title key and its ordered
     * page keys.
     */
    private static final class ModSpec {
        private final String modId;
        private final String titleKey;
        private final List<String> pageKeys;

        private ModSpec(String modId, String titleKey, List<String> pageKeys) {
            this.modId = modId;
            this.titleKey = titleKey;
            this.pageKeys = pageKeys;
        }
    }
}
