/*
 * Entry point that Forge builds when the mod loads. It takes the mod bus group from the loading
 * context and hands it to the block, item and creative-tab registries, in that order, then
 * registers the common config spec.
 */
package dev.milavia.soulforgedarsenal;

import dev.milavia.soulforgedarsenal.config.SAConfig;
import dev.milavia.soulforgedarsenal.registry.ModBlocks;
import dev.milavia.soulforgedarsenal.registry.ModCreativeTabs;
import dev.milavia.soulforgedarsenal.registry.ModItems;

import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod("soulforgedarsenal")
public final class SoulforgedArsenal {
    public static final Logger LOGGER = LoggerFactory.getLogger("soulforgedarsenal");

    public SoulforgedArsenal(FMLJavaModLoadingContext context) {
        BusGroup modBus = context.getModBusGroup();
        ModBlocks.register(modBus);
        ModItems.register(modBus);
        ModCreativeTabs.register(modBus);
        // A COMMON config is loaded on both the client and the dedicated server, so SAConfig
        // values can be read on either side.
        context.registerConfig(ModConfig.Type.COMMON, SAConfig.SPEC);
    }
}
