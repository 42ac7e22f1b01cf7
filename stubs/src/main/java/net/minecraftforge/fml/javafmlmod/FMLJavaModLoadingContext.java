// Stand-in for Forge's FMLJavaModLoadingContext (not the real Forge).
package net.minecraftforge.fml.javafmlmod;

import java.util.*;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.config.ModConfig;

public final class FMLJavaModLoadingContext {
    private final BusGroup modBus = new BusGroup();
    private final Map<ModConfig.Type, ForgeConfigSpec> configs = new EnumMap<>(ModConfig.Type.class);

    public BusGroup getModBusGroup() { return modBus; }
    /**
     * Only stores the spec; Forge's version also creates and loads its config file.
     */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) { configs.put(type, spec); }
    public Map<ModConfig.Type, ForgeConfigSpec> configs() { return configs; }
}
