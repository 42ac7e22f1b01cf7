/*
 * Runs the mod's commands through the server's command dispatcher, so permission and argument
 * checks apply as in play. Each test checks both the result value and the last chat line. Every
 * test gets a new server in its own temporary directory, with the player "Op" made an operator in
 * start. The last test edits the common config file written at load and loads the mod again to see
 * which values are read back.
 */
package dev.milavia.soulforgedarsenal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.milavia.soulforgedarsenal.config.SAConfig;
import dev.milavia.soulforgedarsenal.registry.ModItems;
import dev.milavia.soulforgedarsenal.weapon.SoulWeaponData;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandsAndConfigTest {
    @TempDir
    Path gameDir;
    MinecraftServer server;
    ServerPlayer op;

    @BeforeEach
    void start() {
        server = Host.server(gameDir);
        op = Host.login(server, "Op");
        server.getPlayerList().op(op);
    }

    /**
     * Returns the command's int result, and accepts the command with or without its leading slash,
     * as the status test shows.
     */
    private int run(ServerPlayer player, String command) {
        return server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), command);
    }

    /**
     * Returns the player's last chat line, which requires at least one line to have arrived.
     */
    private String lastChat(ServerPlayer player) {
        return player.chat.get(player.chat.size() - 1).getString();
    }

    @Test
    void statusReportsTheHeldWeapon() {
        ItemStack blade = new ItemStack(ModItems.RIFTEDGE_BLADE.get());
        // Putting 350 souls on an evolved blade makes status return 350 as its result and report
        // mastery 1.
        SoulWeaponData.addSouls(blade, 350);
        op.setItemInHand(InteractionHand.MAIN_HAND, blade);
        assertEquals(350, run(op, "/soulforgedarsenal status"));
        // addSouls also counts one kill, which is why the line says 1 kills.
        assertEquals("Riftedge: 350 souls, 1 kills, mastery 1", lastChat(op));
        op.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.DORMANT_BLADE.get(), 1));
        SoulWeaponData.addSouls(op.getMainHandItem(), 350);
        run(op, "soulforgedarsenal status");
        // The same 350 souls on a dormant weapon still report mastery 0.
        assertEquals("Dormant Blade: 350 souls, 1 kills, mastery 0", lastChat(op));
        op.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.SOUL_SHARD.get()));
        // A held item that is not a soul weapon makes the command return 0 and send a hint.
        assertEquals(0, run(op, "soulforgedarsenal status"));
        assertEquals("Hold a soul weapon in your main hand.", lastChat(op));
    }

    @Test
    void devKitGivesTheArsenalAndDropsWhatDoesNotFit() {
        // Filling slots 0 to 29 leaves only slots 30 to 35 free, which is six places for a
        // thirteen-item kit.
        for (int slot = 0; slot < 30; slot++) op.getInventory().setItem(slot, new ItemStack(ModItems.STORM_RUNE.get(), 16));
        assertEquals(1, run(op, "soulforgedarsenal dev kit"));
        assertEquals("Soulforged development kit delivered.", lastChat(op));
        // The six free slots receive the forge and the five dormant weapons, in that order.
        List<ItemStack> kept = IntStream.range(30, 36).mapToObj(op.getInventory()::getItem).toList();
        assertEquals(List.of("block.soulforgedarsenal.soulforge", "item.soulforgedarsenal.dormant_blade", "item.soulforgedarsenal.dormant_greataxe",
                "item.soulforgedarsenal.dormant_warhammer", "item.soulforgedarsenal.dormant_spear", "item.soulforgedarsenal.dormant_scythe"),
                kept.stream().map(stack -> stack.getItem().getDescriptionId()).toList());
        // The remaining seven kit items lie on the ground in this order, because they did not fit.
        assertEquals(List.of(ModItems.EMBER_RUNE.get(), ModItems.FROST_RUNE.get(), ModItems.STORM_RUNE.get(), ModItems.SOUL_SHARD.get(),
                ModItems.WORN_SOUL_CACHE.get(), ModItems.TEMPERED_SOUL_CACHE.get(), ModItems.ANCIENT_SOUL_CACHE.get()), Host.drops(server.overworld()));
    }

    @Test
    void empowerAddsSoulsToTheHeldWeapon() {
        op.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.DORMANT_SPEAR.get()));
        // The result is the amount added, and the message shows both that amount and the new
        // total.
        assertEquals(60, run(op, "soulforgedarsenal dev empower 60"));
        assertEquals("Added 60 souls (now 60).", lastChat(op));
        // Empowering counts one kill, like addSouls.
        assertEquals(1, SoulWeaponData.kills(op.getMainHandItem()));
        assertEquals(0, run(op, "soulforgedarsenal dev empower 0"));
        // An amount of 0 fails the argument's minimum of 1 before the command body runs, so the
        // result is 0 and the message comes from the argument parser.
        assertEquals("Integer must not be less than 1, found 0", lastChat(op));
        op.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        run(op, "soulforgedarsenal dev empower 5");
        assertEquals("Hold a soul weapon in your main hand.", lastChat(op));
    }

    @Test
    void devCommandsNeedGameMasterAndStatusNeedsAPlayer() {
        ServerPlayer guest = Host.login(server, "Guest");
        // Without operator rights the dev branch does not parse, so the command is unknown,
        // nothing is dropped and no shard is given.
        assertEquals(0, run(guest, "soulforgedarsenal dev kit"));
        assertTrue(lastChat(guest).startsWith("Unknown or incomplete command"));
        assertTrue(Host.drops(server.overworld()).isEmpty() && !guest.getInventory().contains(stack -> stack.getItem() == ModItems.SOUL_SHARD.get()));
        // Status run from the server's own command source, with no player, returns 0.
        assertEquals(0, server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), "soulforgedarsenal status"));
    }

    @Test
    void configIsWrittenWithDefaultsAndReadOnTheNextStart() throws Exception {
        // start already wrote this file through Host.server.
        Path file = gameDir.resolve("config/soulforgedarsenal-common.toml");
        String written = Files.readString(file);
        assertTrue(written.contains("#Soul XP required before a dormant weapon can evolve at a Soulforge."));
        assertTrue(written.contains("evolutionSouls = 100") && written.contains("[drops]"));
        // The evolution value is changed to 250 and is read back. maxSoulsPerKill is set to 0 but
        // reads back as 40, so that value is not accepted.
        Files.writeString(file, written.replace("evolutionSouls = 100", "evolutionSouls = 250").replace("maxSoulsPerKill = 40", "maxSoulsPerKill = 0"));
        ModLoader.load(gameDir, Dist.DEDICATED_SERVER);
        assertEquals(250, SAConfig.EVOLUTION_SOULS.get());
        assertEquals(40, SAConfig.MAX_SOULS_PER_KILL.get());
    }
}
