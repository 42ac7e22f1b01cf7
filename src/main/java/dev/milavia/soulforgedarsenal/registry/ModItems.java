/*
 * Declares every item the mod adds except the soulforge block item, and maps a weapon family and
 * soul path to the registered weapon. Each of the five families has one dormant form, built with a
 * null path, and three evolved forms, one per path. Small helper factories build runes and soul
 * caches and fix their stack size and rarity. Every field is a RegistryObject that is only filled
 * after register attaches ITEMS to the mod bus. Any get() on these fields, including inside the
 * public lookups, must wait until item registration has run.
 */
package dev.milavia.soulforgedarsenal.registry;

import dev.milavia.soulforgedarsenal.compat.RegistryCompat;
import dev.milavia.soulforgedarsenal.item.RuneItem;
import dev.milavia.soulforgedarsenal.item.SoulCacheItem;
import dev.milavia.soulforgedarsenal.item.SoulWeaponItem;
import dev.milavia.soulforgedarsenal.weapon.RuneType;
import dev.milavia.soulforgedarsenal.weapon.SoulPath;
import dev.milavia.soulforgedarsenal.weapon.WeaponFamily;

import java.util.List;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    /**
     * ModBlocks also adds its soulforge item to this register. That entry is only included if
     * ModBlocks is initialised before the item registry event fires.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "soulforgedarsenal");

    public static final RegistryObject<Item> SOUL_SHARD = ITEMS.register("soul_shard",
        () -> new Item(RegistryCompat.itemProperties("soulforgedarsenal", "soul_shard")));

    /**
     * Dormant forms are built with a null soul path, which sets them apart from the evolved forms
     * below.
     */
    public static final RegistryObject<SoulWeaponItem> DORMANT_BLADE = base("dormant_blade", WeaponFamily.BLADE);
    public static final RegistryObject<SoulWeaponItem> DORMANT_GREATAXE = base("dormant_greataxe", WeaponFamily.GREATAXE);
    public static final RegistryObject<SoulWeaponItem> DORMANT_WARHAMMER = base("dormant_warhammer", WeaponFamily.WARHAMMER);
    public static final RegistryObject<SoulWeaponItem> DORMANT_SPEAR = base("dormant_spear", WeaponFamily.SPEAR);
    public static final RegistryObject<SoulWeaponItem> DORMANT_SCYTHE = base("dormant_scythe", WeaponFamily.SCYTHE);

    /**
     * Each evolved form pairs a family with one of the three paths. The public evolved(family,
     * path) lookup must return these same fields.
     */
    public static final RegistryObject<SoulWeaponItem> BLOODLETTER_BLADE = evolved("bloodletter_blade", WeaponFamily.BLADE, SoulPath.TYRANT);
    public static final RegistryObject<SoulWeaponItem> OATHGUARD_BLADE = evolved("oathguard_blade", WeaponFamily.BLADE, SoulPath.WARDEN);
    public static final RegistryObject<SoulWeaponItem> RIFTEDGE_BLADE = evolved("riftedge_blade", WeaponFamily.BLADE, SoulPath.RIFT);

    public static final RegistryObject<SoulWeaponItem> CINDERMAW_GREATAXE = evolved("cindermaw_greataxe", WeaponFamily.GREATAXE, SoulPath.TYRANT);
    public static final RegistryObject<SoulWeaponItem> BASTION_CLEAVER = evolved("bastion_cleaver", WeaponFamily.GREATAXE, SoulPath.WARDEN);
    public static final RegistryObject<SoulWeaponItem> TEMPEST_DIVIDE_GREATAXE = evolved("tempest_divide_greataxe", WeaponFamily.GREATAXE, SoulPath.RIFT);

    public static final RegistryObject<SoulWeaponItem> WORLDBREAKER_HAMMER = evolved("worldbreaker_hammer", WeaponFamily.WARHAMMER, SoulPath.TYRANT);
    public static final RegistryObject<SoulWeaponItem> DAWN_BASTION_HAMMER = evolved("dawn_bastion_hammer", WeaponFamily.WARHAMMER, SoulPath.WARDEN);
    public static final RegistryObject<SoulWeaponItem> STARSUNDER_HAMMER = evolved("starsunder_hammer", WeaponFamily.WARHAMMER, SoulPath.RIFT);

    public static final RegistryObject<SoulWeaponItem> KINGSBANE_SPEAR = evolved("kingsbane_spear", WeaponFamily.SPEAR, SoulPath.TYRANT);
    public static final RegistryObject<SoulWeaponItem> SENTINEL_PIKE = evolved("sentinel_pike", WeaponFamily.SPEAR, SoulPath.WARDEN);
    public static final RegistryObject<SoulWeaponItem> VOIDLANCE_SPEAR = evolved("voidlance_spear", WeaponFamily.SPEAR, SoulPath.RIFT);

    public static final RegistryObject<SoulWeaponItem> SOUL_REAPER_SCYTHE = evolved("soul_reaper_scythe", WeaponFamily.SCYTHE, SoulPath.TYRANT);
    public static final RegistryObject<SoulWeaponItem> GRAVEWARDEN_SCYTHE = evolved("gravewarden_scythe", WeaponFamily.SCYTHE, SoulPath.WARDEN);
    public static final RegistryObject<SoulWeaponItem> ECLIPSE_HARVESTER = evolved("eclipse_harvester", WeaponFamily.SCYTHE, SoulPath.RIFT);

    public static final RegistryObject<RuneItem> EMBER_RUNE = rune("ember_rune", RuneType.EMBER);
    public static final RegistryObject<RuneItem> FROST_RUNE = rune("frost_rune", RuneType.FROST);
    public static final RegistryObject<RuneItem> STORM_RUNE = rune("storm_rune", RuneType.STORM);

    public static final RegistryObject<Item> WORN_SOUL_CACHE = cache("worn_soul_cache", "gameplay/worn_soul_cache", Rarity.COMMON);
    public static final RegistryObject<Item> TEMPERED_SOUL_CACHE = cache("tempered_soul_cache", "gameplay/tempered_soul_cache", Rarity.UNCOMMON);
    public static final RegistryObject<Item> ANCIENT_SOUL_CACHE = cache("ancient_soul_cache", "gameplay/ancient_soul_cache", Rarity.RARE);

    /**
     * Decides both which items the creative tab shows after the soulforge and in what order. It
     * must stay below every field it names: static fields initialise from top to bottom, so a
     * field declared later would still be null here and List.of would throw a
     * NullPointerException.
     */
    public static final List<RegistryObject<? extends Item>> CREATIVE_ORDER = List.of(
        SOUL_SHARD, DORMANT_BLADE, DORMANT_GREATAXE, DORMANT_WARHAMMER, DORMANT_SPEAR, DORMANT_SCYTHE,
        BLOODLETTER_BLADE, OATHGUARD_BLADE, RIFTEDGE_BLADE,
        CINDERMAW_GREATAXE, BASTION_CLEAVER, TEMPEST_DIVIDE_GREATAXE,
        WORLDBREAKER_HAMMER, DAWN_BASTION_HAMMER, STARSUNDER_HAMMER,
        KINGSBANE_SPEAR, SENTINEL_PIKE, VOIDLANCE_SPEAR,
        SOUL_REAPER_SCYTHE, GRAVEWARDEN_SCYTHE, ECLIPSE_HARVESTER,
        EMBER_RUNE, FROST_RUNE, STORM_RUNE,
        WORN_SOUL_CACHE, TEMPERED_SOUL_CACHE, ANCIENT_SOUL_CACHE
    );

    /**
     * The id is both the registry name and the key passed to RegistryCompat.itemProperties. The
     * path is passed as null, as it is for every dormant field.
     */
    private static RegistryObject<SoulWeaponItem> base(String id, WeaponFamily family) {
        return ITEMS.register(id, () -> new SoulWeaponItem(family, null, RegistryCompat.itemProperties("soulforgedarsenal", id)));
    }
    private static RegistryObject<SoulWeaponItem> evolved(String id, WeaponFamily family, SoulPath path) {
        return ITEMS.register(id, () -> new SoulWeaponItem(family, path, RegistryCompat.itemProperties("soulforgedarsenal", id)));
    }
    private static RegistryObject<RuneItem> rune(String id, RuneType type) {
        // Runes stack to 16 and are always uncommon, whatever their type.
        return ITEMS.register(id, () -> new RuneItem(RegistryCompat.itemProperties("soulforgedarsenal", id).stacksTo(16).rarity(Rarity.UNCOMMON), type));
    }
    /**
     * lootTable is a path inside the mod's namespace; for example, "gameplay/worn_soul_cache"
     * becomes soulforgedarsenal:gameplay/worn_soul_cache, which is handed to the cache item.
     * Caches stack to 16 with the rarity given.
     */
    private static RegistryObject<Item> cache(String id, String lootTable, Rarity rarity) {
        return ITEMS.register(id, () -> new SoulCacheItem(RegistryCompat.itemProperties("soulforgedarsenal", id).stacksTo(16).rarity(rarity),
            Identifier.fromNamespaceAndPath("soulforgedarsenal", lootTable)));
    }
    /**
     * Maps a family and path to one of the evolved fields above through nested switch expressions;
     * for example, SPEAR with WARDEN returns SENTINEL_PIKE. The switches have no default branch,
     * so a new WeaponFamily or SoulPath constant needs a case here or compilation fails. A null
     * family or path throws a NullPointerException. It calls get(), so it only works after items
     * are registered.
     */
    public static SoulWeaponItem evolved(WeaponFamily family, SoulPath path) {
        return switch (family) {
            case BLADE -> switch (path) { case TYRANT -> BLOODLETTER_BLADE.get(); case WARDEN -> OATHGUARD_BLADE.get(); case RIFT -> RIFTEDGE_BLADE.get(); };
            case GREATAXE -> switch (path) { case TYRANT -> CINDERMAW_GREATAXE.get(); case WARDEN -> BASTION_CLEAVER.get(); case RIFT -> TEMPEST_DIVIDE_GREATAXE.get(); };
            case WARHAMMER -> switch (path) { case TYRANT -> WORLDBREAKER_HAMMER.get(); case WARDEN -> DAWN_BASTION_HAMMER.get(); case RIFT -> STARSUNDER_HAMMER.get(); };
            case SPEAR -> switch (path) { case TYRANT -> KINGSBANE_SPEAR.get(); case WARDEN -> SENTINEL_PIKE.get(); case RIFT -> VOIDLANCE_SPEAR.get(); };
            case SCYTHE -> switch (path) { case TYRANT -> SOUL_REAPER_SCYTHE.get(); case WARDEN -> GRAVEWARDEN_SCYTHE.get(); case RIFT -> ECLIPSE_HARVESTER.get(); };
        };
    }
    /**
     * Returns the family's dormant weapon; for example, GREATAXE gives DORMANT_GREATAXE. The same
     * exhaustiveness, null and registration rules apply as in evolved(family, path).
     */
    public static SoulWeaponItem dormant(WeaponFamily family) {
        return switch (family) {
            case BLADE -> DORMANT_BLADE.get();
            case GREATAXE -> DORMANT_GREATAXE.get();
            case WARHAMMER -> DORMANT_WARHAMMER.get();
            case SPEAR -> DORMANT_SPEAR.get();
            case SCYTHE -> DORMANT_SCYTHE.get();
        };
    }

    /**
     * Attaches ITEMS to the mod bus. It must be called before the item registry event fires, or
     * none of these items will exist.
     */
    public static void register(BusGroup bus) { ITEMS.register(bus); }
    private ModItems() {}
}
