/*
 * Declares the mod's one block, the soulforge, in a deferred block register, and adds its block
 * item to the item register owned by ModItems. The suppliers only run once register has attached
 * BLOCKS to the mod bus and the registry events fire.
 */
package dev.milavia.soulforgedarsenal.registry;

import dev.milavia.soulforgedarsenal.block.SoulforgeBlock;
import dev.milavia.soulforgedarsenal.compat.RegistryCompat;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "soulforgedarsenal");
    /**
     * Hardness 5, blast resistance 9, and light level 7 in every block state. noOcclusion stops it
     * from hiding the faces of neighbouring blocks.
     */
    public static final RegistryObject<Block> SOULFORGE = BLOCKS.register("soulforge", () ->
        new SoulforgeBlock(RegistryCompat.blockProperties("soulforgedarsenal", "soulforge")
        .mapColor(MapColor.COLOR_BLACK).strength(5.0f, 9.0f).requiresCorrectToolForDrops()
        .sound(SoundType.NETHERITE_BLOCK).lightLevel(state -> 7).noOcclusion()));
    /**
     * Goes into ModItems.ITEMS, not BLOCKS. SOULFORGE.get() resolves inside the supplier because
     * blocks are registered before items.
     */
    public static final RegistryObject<Item> SOULFORGE_ITEM = ModItems.ITEMS.register("soulforge", () ->
        new BlockItem(SOULFORGE.get(), RegistryCompat.blockItemProperties("soulforgedarsenal", "soulforge").rarity(Rarity.UNCOMMON)));
    public static void register(BusGroup bus) { BLOCKS.register(bus); }
    private ModBlocks() {}
}
