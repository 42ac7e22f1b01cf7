/*
 * Gives a player the shared guidebook once, at login, when this mod is the selected provider. A
 * flag in the player's persistent data under PlayerPersisted marks the handout so later logins
 * skip it. The flag is set even when the player already carries a guide from any provider.
 */
package dev.milavia.soulforgedarsenal.guide;

import dev.milavia.soulforgedarsenal.registry.ModItems;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "soulforgedarsenal", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class GuidebookEvents {
    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Only server-side players are handled, so the handout runs on the logical server.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // When another listed mod earlier in the provider order is loaded, that mod is the
        // provider and this handler does nothing.
        if (!AstorGuidebookItem.isPrimaryProvider("soulforgedarsenal")) return;
        CompoundTag root = player.getPersistentData();
        CompoundTag persisted = root.m_128469_("PlayerPersisted");
        if (persisted.m_128471_(AstorGuidebookItem.RECEIVED_TAG)) return;

        // Checks two inventory lists for a guide from any provider, so a player who already has
        // one is not given a second.
        boolean alreadyOwned = player.m_150109_().f_35974_.stream().anyMatch(AstorGuidebookItem::isGuide)
                || player.m_150109_().f_35976_.stream().anyMatch(AstorGuidebookItem::isGuide);
        if (!alreadyOwned) {
            ItemStack guide = new ItemStack(ModItems.ASTOR_GUIDEBOOK.get());
            // When the first call returns false, the same stack is passed to the second call with
            // false as its flag.
            if (!player.m_36356_(guide)) player.m_36176_(guide, false);
        }
        persisted.m_128379_(AstorGuidebookItem.RECEIVED_TAG, true);
        // Written back under the same key so the flag is stored even if the compound read above
        // was not yet part of root.
        root.m_128365_("PlayerPersisted", persisted);
    }

    private GuidebookEvents() {}
}
