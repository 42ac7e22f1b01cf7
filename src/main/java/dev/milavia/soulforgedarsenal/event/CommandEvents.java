/*
 * Registers the /soulforgedarsenal command tree when Forge fires its command registration event.
 * Any player can run status to see the souls, kills and mastery of the weapon in their main hand.
 * The dev branch needs gamemaster permission; it either hands out a kit of forge items or adds
 * souls to the held weapon. Each handler acts on the main-hand stack or the inventory of the
 * player who runs it, and returns a number as the command result.
 */
package dev.milavia.soulforgedarsenal.event;

import com.mojang.brigadier.arguments.IntegerArgumentType;

import dev.milavia.soulforgedarsenal.item.SoulWeaponItem;
import dev.milavia.soulforgedarsenal.registry.ModBlocks;
import dev.milavia.soulforgedarsenal.registry.ModItems;
import dev.milavia.soulforgedarsenal.util.ItemDelivery;
import dev.milavia.soulforgedarsenal.weapon.SoulWeaponData;

import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "soulforgedarsenal")
public final class CommandEvents {
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // getPlayerOrException makes every subcommand fail with an error when it runs from a
        // source that is not a player, such as the console.
        event.getDispatcher().register(Commands.literal("soulforgedarsenal")
                .then(Commands.literal("status").executes(context -> status(context.getSource().getPlayerOrException())))
                .then(Commands.literal("dev")
                        .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                        .then(Commands.literal("kit").executes(context -> giveDevKit(context.getSource().getPlayerOrException())))
                        .then(Commands.literal("empower")
                                .then(Commands.argument("souls", IntegerArgumentType.integer(1, 100000))
                                        .executes(context -> empower(context.getSource().getPlayerOrException(), IntegerArgumentType.getInteger(context, "souls")))))));
    }

    private static int status(ServerPlayer player) {
        ItemStack held = player.getMainHandItem();
        if (!(held.getItem() instanceof SoulWeaponItem weapon)) {
            player.sendSystemMessage(Component.translatable("command.soulforgedarsenal.no_weapon"));
            // A zero result lets command blocks and execute store see that no weapon was held.
            return 0;
        }
        // Mastery is read only for evolved weapons. Dormant weapons show 0.
        player.sendSystemMessage(Component.translatable("command.soulforgedarsenal.status",
                held.getHoverName(),
                SoulWeaponData.souls(held),
                SoulWeaponData.kills(held),
                weapon.isEvolved() ? SoulWeaponData.mastery(held) : 0));
        // The soul total becomes the command result, which execute store can capture.
        return SoulWeaponData.souls(held);
    }

    private static int empower(ServerPlayer player, int souls) {
        ItemStack held = player.getMainHandItem();
        if (!(held.getItem() instanceof SoulWeaponItem)) {
            player.sendSystemMessage(Component.translatable("command.soulforgedarsenal.no_weapon"));
            return 0;
        }
        // Unlike a kill, this path plays no awakening message or sound. It only reports the amount
        // added and the new total.
        SoulWeaponData.addSouls(held, souls);
        player.sendSystemMessage(Component.translatable("command.soulforgedarsenal.empowered", souls, SoulWeaponData.souls(held)));
        return souls;
    }

    private static int giveDevKit(ServerPlayer player) {
        // The kit holds the Soulforge block item, all five dormant weapons, four of each rune, 32
        // soul shards and one cache of each tier.
        ItemDelivery.giveOrDrop(player, new ItemStack(ModBlocks.SOULFORGE_ITEM.get()));
        ItemDelivery.giveOrDrop(player, new ItemStack(ModItems.DORMANT_BLADE.get()));
        ItemDelivery.giveOrDrop(player, new ItemStack(ModItems.DORMANT_GREATAXE.get()));
        ItemDelivery.giveOrDrop(player, new ItemStack(ModItems.DORMANT_WARHAMMER.get()));
        ItemDelivery.giveOrDrop(player, new ItemStack(ModItems.DORMANT_SPEAR.get()));
        ItemDelivery.giveOrDrop(player, new ItemStack(ModItems.DORMANT_SCYTHE.get()));
        ItemDelivery.giveOrDrop(player, new ItemStack(ModItems.EMBER_RUNE.get(), 4));
        ItemDelivery.giveOrDrop(player, new ItemStack(ModItems.FROST_RUNE.get(), 4));
        ItemDelivery.giveOrDrop(player, new ItemStack(ModItems.STORM_RUNE.get(), 4));
        ItemDelivery.giveOrDrop(player, new ItemStack(ModItems.SOUL_SHARD.get(), 32));
        ItemDelivery.giveOrDrop(player, new ItemStack(ModItems.WORN_SOUL_CACHE.get()));
        ItemDelivery.giveOrDrop(player, new ItemStack(ModItems.TEMPERED_SOUL_CACHE.get()));
        ItemDelivery.giveOrDrop(player, new ItemStack(ModItems.ANCIENT_SOUL_CACHE.get()));
        player.sendSystemMessage(Component.translatable("command.soulforgedarsenal.dev_kit"));
        return 1;
    }

    private CommandEvents() {
    }
}
