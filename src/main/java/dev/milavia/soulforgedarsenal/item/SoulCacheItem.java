/*
 * Each use on the server rolls a loot table, fixed per item at construction, and gives every
 * resulting stack to the player, dropping whatever does not fit. Outside creative mode one cache
 * is used up per opening, and a chest-open sound plays at the player's position.
 */
package dev.milavia.soulforgedarsenal.item;

import dev.milavia.soulforgedarsenal.util.ItemDelivery;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;

/**
 * Soul cache that opens into the loot of its table.
 */
public final class SoulCacheItem extends Item {
    /**
     * Looked up by id on every use, so a data-pack reload of the table takes effect without
     * rebuilding the item.
     */
    private final Identifier lootTable;

    public SoulCacheItem(Properties properties, Identifier lootTable) {
        super(properties);
        this.lootTable = lootTable;
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // On the client, or for a player that is not a server player, this only reports success,
        // so rolling and consuming happen once, on the server.
        if (!(level instanceof ServerLevel serverLevel) || !(player instanceof ServerPlayer serverPlayer)) return InteractionResult.SUCCESS;
        ItemStack stack = player.getItemInHand(hand);
        LootTable table = serverLevel.getServer().reloadableRegistries().getLootTable(ResourceKey.create(Registries.LOOT_TABLE, lootTable));
        // The roll gets an empty context with no position, entity or tool, so the table must not
        // depend on any of them.
        table.getRandomItems(new LootParams.Builder(serverLevel).create(LootContextParamSets.EMPTY))
                .forEach(loot -> ItemDelivery.giveOrDrop(serverPlayer, loot));
        if (!player.getAbilities().instabuild) stack.shrink(1);
        level.playSound(null, player.blockPosition(), SoundEvents.CHEST_OPEN, SoundSource.PLAYERS, .8f, 1.1f);
        return InteractionResult.CONSUME;
    }
}
