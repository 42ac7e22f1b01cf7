/*
 * Awards souls and rolls loot when a player kills a monster. A kill counts only when the player is
 * both the damage source and the direct entity, which excludes projectiles and other indirect
 * damage. Souls go to a Soulforged weapon in the main hand; the amount scales with the victim's
 * maximum health and is capped by config. The shard and cache rolls happen on every monster kill
 * that passes the first check, whatever the player is holding.
 */
package dev.milavia.soulforgedarsenal.event;

import dev.milavia.soulforgedarsenal.config.SAConfig;
import dev.milavia.soulforgedarsenal.item.SoulWeaponItem;
import dev.milavia.soulforgedarsenal.registry.ModItems;
import dev.milavia.soulforgedarsenal.weapon.SoulWeaponData;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "soulforgedarsenal")
public final class SoulEvents {
    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        if (!(event.getSource().getEntity() instanceof ServerPlayer player) || event.getSource().getDirectEntity() != player) return;
        if (event.getEntity().getType().getCategory() == MobCategory.MONSTER) {
            ItemStack weaponStack = player.getMainHandItem();
            if (weaponStack.getItem() instanceof SoulWeaponItem weapon) {
                // Each 8 points of maximum health give one extra soul, rounded up. A 20-health
                // zombie gives ceil(2.5) = 3, so with default settings the kill is worth min(40, 6
                // + 3) = 9.
                int healthBonus = (int) Math.ceil(event.getEntity().getMaxHealth() / 8.0F);
                int gained = Math.min(SAConfig.MAX_SOULS_PER_KILL.get(), SAConfig.BASE_SOULS_PER_KILL.get() + healthBonus);
                // The returned flag drives the awakening notice below, which evolved weapons never
                // show.
                boolean awakened = SoulWeaponData.addSouls(weaponStack, gained);
                // Passing true sends the gain to the action bar instead of chat.
                player.sendSystemMessage(Component.translatable("message.soulforgedarsenal.souls_gained", gained, SoulWeaponData.souls(weaponStack)), true);
                if (awakened && !weapon.isEvolved()) {
                    player.sendSystemMessage(Component.translatable("message.soulforgedarsenal.weapon_awakened"));
                    player.level().playSound(null, player.blockPosition(), SoundEvents.UI_TOAST_CHALLENGE_COMPLETE, SoundSource.PLAYERS, 0.9F, 0.8F);
                }
            }

            RandomSource random = player.getRandom();
            if (random.nextDouble() < SAConfig.SOUL_SHARD_DROP_CHANCE.get()) {
                // The shard roll is separate from the cache roll, so one kill can drop both.
                event.getEntity().spawnAtLocation((ServerLevel) event.getEntity().level(), new ItemStack(ModItems.SOUL_SHARD.get()));
            }
            // One roll decides at most one cache, rarest first, using cumulative thresholds
            double cacheRoll = random.nextDouble();
            // With default settings, a roll below 0.0015 gives ancient, below 0.0105 gives
            // tempered and below 0.0455 gives worn. A higher roll drops no cache.
            if (cacheRoll < SAConfig.ANCIENT_CACHE_DROP_CHANCE.get()) {
                event.getEntity().spawnAtLocation((ServerLevel) event.getEntity().level(), new ItemStack(ModItems.ANCIENT_SOUL_CACHE.get()));
            } else if (cacheRoll < SAConfig.ANCIENT_CACHE_DROP_CHANCE.get() + SAConfig.TEMPERED_CACHE_DROP_CHANCE.get()) {
                event.getEntity().spawnAtLocation((ServerLevel) event.getEntity().level(), new ItemStack(ModItems.TEMPERED_SOUL_CACHE.get()));
            } else if (cacheRoll < SAConfig.ANCIENT_CACHE_DROP_CHANCE.get() + SAConfig.TEMPERED_CACHE_DROP_CHANCE.get() + SAConfig.WORN_CACHE_DROP_CHANCE.get()) {
                event.getEntity().spawnAtLocation((ServerLevel) event.getEntity().level(), new ItemStack(ModItems.WORN_SOUL_CACHE.get()));
            }
        }
    }

    private SoulEvents() {
    }
}
