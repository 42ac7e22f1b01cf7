/*
 * Registers one creative tab that shows the Riftedge blade as its icon and lists the mod's items.
 */
package dev.milavia.soulforgedarsenal.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(
        Registries.CREATIVE_MODE_TAB, "soulforgedarsenal");
    public static final RegistryObject<CreativeModeTab> MAIN = TABS.register("main", () ->
        CreativeModeTab.builder()
        .title(Component.translatable("creativetab.soulforgedarsenal.main"))
        .icon(() -> ModItems.RIFTEDGE_BLADE.get().getDefaultInstance())
        .displayItems((parameters, output) -> {
            // Runs each time the tab's contents are built. It adds the soulforge block item first,
            // since CREATIVE_ORDER does not list it, then each CREATIVE_ORDER entry in list order.
            output.accept(ModBlocks.SOULFORGE_ITEM.get());
            ModItems.CREATIVE_ORDER.forEach(item -> output.accept(item.get()));
        })
        .build());
    public static void register(BusGroup bus) { TABS.register(bus); }
    private ModCreativeTabs() {}
}
