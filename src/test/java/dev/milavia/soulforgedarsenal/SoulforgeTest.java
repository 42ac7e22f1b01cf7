package dev.milavia.soulforgedarsenal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.milavia.soulforgedarsenal.block.SoulforgeBlock;
import dev.milavia.soulforgedarsenal.registry.ModBlocks;
import dev.milavia.soulforgedarsenal.registry.ModItems;
import dev.milavia.soulforgedarsenal.weapon.RuneType;
import dev.milavia.soulforgedarsenal.weapon.SoulWeaponData;

import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each test gets a fresh server in its own temporary game folder, with the Soulforge already
 * placed at FORGE.
 */
class SoulforgeTest {
    static final BlockPos FORGE = new BlockPos(2, 0, 0);
    @TempDir
    Path gameDir;
    MinecraftServer server;
    ServerLevel level;
    ServerPlayer player;

    @BeforeEach
    void start() {
        server = Host.server(gameDir);
        level = server.overworld();
        player = Host.login(server, "Smith");
        // The forge item is put in hand first so that placing it uses it up; the facing test
        // checks that the hand is empty afterwards.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModBlocks.SOULFORGE_ITEM.get()));
        ((BlockItem) ModBlocks.SOULFORGE_ITEM.get()).place(new BlockPlaceContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(FORGE)));
    }

    /**
     * With souls at 0 nothing is added, so a stack that is put back keeps the souls it already
     * had.
     */
    private ItemStack hold(ItemStack weapon, int souls) {
        if (souls > 0) SoulWeaponData.addSouls(weapon, souls);
        player.setItemInHand(InteractionHand.MAIN_HAND, weapon);
        return weapon;
    }

    /**
     * Empty and full hands take different use paths. The result is null when no menu opened.
     */
    private ChestMenu use() {
        BlockState state = level.getBlockState(FORGE);
        ItemStack held = player.getMainHandItem();
        if (held.isEmpty()) state.useWithoutItem(level, player, new BlockHitResult(FORGE));
        else state.useItemOn(held, level, player, InteractionHand.MAIN_HAND, new BlockHitResult(FORGE));
        return (ChestMenu) player.containerMenu;
    }

    @Test
    void placedSoulforgeFacesThePlayerAndKeepsItsFacing() {
        BlockState state = level.getBlockState(FORGE);
        SoulforgeBlock block = (SoulforgeBlock) ModBlocks.SOULFORGE.get();
        assertEquals(Direction.NORTH, state.getValue(SoulforgeBlock.FACING)); // the player looks south
        assertTrue(player.getMainHandItem().isEmpty());
        assertEquals(Direction.EAST, block.rotate(state, Rotation.CLOCKWISE_90).getValue(SoulforgeBlock.FACING));
        assertEquals(Direction.SOUTH, block.mirror(state, Mirror.LEFT_RIGHT).getValue(SoulforgeBlock.FACING));
        assertEquals(Direction.NORTH, block.mirror(state, Mirror.FRONT_BACK).getValue(SoulforgeBlock.FACING));
        BlockState south = block.rotate(state, Rotation.CLOCKWISE_180), west = block.rotate(state, Rotation.COUNTERCLOCKWISE_90);
        // North and south share one shape object and west has another, so the shape follows the
        // axis rather than the exact facing.
        assertSame(block.getShape(state, level, FORGE, null), block.getShape(south, level, FORGE, null));
        assertNotSame(block.getShape(state, level, FORGE, null), block.getShape(west, level, FORGE, null));
    }

    @Test
    void readyWeaponOpensTheThreeEvolutionOffers() {
        ItemStack blade = hold(new ItemStack(ModItems.DORMANT_BLADE.get()), 120);
        SoulWeaponData.socketRune(blade, RuneType.FROST);
        ChestMenu menu = use();
        assertEquals("Soulforge: Choose a Path", menu.title.getString());
        UUID id = SoulWeaponData.weaponId(blade);
        // The three offers copy the source's id, souls and rune, so evolving keeps the weapon's
        // progress.
        List<ItemStack> offers = List.of(menu.getContainer().getItem(10), menu.getContainer().getItem(13), menu.getContainer().getItem(16));
        assertEquals(List.of(ModItems.BLOODLETTER_BLADE.get(), ModItems.OATHGUARD_BLADE.get(), ModItems.RIFTEDGE_BLADE.get()),
                offers.stream().map(ItemStack::getItem).toList());
        for (ItemStack offer : offers) {
            assertEquals(id, SoulWeaponData.weaponId(offer));
            assertEquals(120, SoulWeaponData.souls(offer));
            assertEquals(1, SoulWeaponData.kills(offer));
            assertEquals(RuneType.FROST, SoulWeaponData.rune(offer));
        }
        assertEquals(List.of(SoundEvents.RESPAWN_ANCHOR_CHARGE), level.sounds);
    }

    @Test
    void soulforgeRefusesWhatCannotEvolve() {
        // The refusals in order are: an empty hand, an already evolved blade, a non-weapon, and 99
        // souls. With 100 souls a menu opens, as the later tests show.
        use();
        hold(new ItemStack(ModItems.RIFTEDGE_BLADE.get()), 500);
        use();
        hold(new ItemStack(ModItems.SOUL_SHARD.get()), 0);
        use();
        hold(new ItemStack(ModItems.DORMANT_SPEAR.get()), 99);
        use();
        assertEquals(List.of("The Soulforge needs a dormant soul weapon in your hand.", "The Soulforge needs a dormant soul weapon in your hand.",
                "The Soulforge needs a dormant soul weapon in your hand.", "Not enough souls yet: 99."), player.chat.stream().map(c -> c.getString()).toList());
        assertNull(player.containerMenu);
    }

    @Test
    void takingAnOfferEvolvesOnlyTheSourceWeaponOnce() {
        ItemStack source = hold(new ItemStack(ModItems.DORMANT_BLADE.get()), 100);
        ChestMenu menu = use();
        ItemStack other = new ItemStack(ModItems.DORMANT_BLADE.get());
        // The result is discarded; the call only gives the second blade its own id before it is
        // put into the inventory.
        SoulWeaponData.weaponId(other);
        player.getInventory().setItem(0, other); // a second dormant blade comes first; the source moved to slot 5
        player.getInventory().setItem(5, source);
        ItemStack taken = menu.quickMoveStack(player, 13);
        assertEquals(ModItems.OATHGUARD_BLADE.get(), taken.getItem());
        assertSame(other, player.getInventory().getItem(0));
        // The evolved blade goes to the first free slot, and slot 5 is emptied. The forge found
        // the source by its id, not by its item type or its slot.
        assertEquals(ModItems.OATHGUARD_BLADE.get(), player.getInventory().getItem(1).getItem());
        assertTrue(player.getInventory().getItem(5).isEmpty());
        assertTrue(menu.getContainer().getItem(10).isEmpty() && menu.getContainer().getItem(16).isEmpty());
        // Once one offer is taken the others are cleared, so a second take gives nothing.
        assertTrue(menu.quickMoveStack(player, 10).isEmpty());
        assertEquals(SoundEvents.SMITHING_TABLE_USE, level.sounds.get(level.sounds.size() - 1));
    }

    @Test
    void nothingIsTakenWithoutTheSourceAndTheMenuClosesAwayFromTheForge() {
        hold(new ItemStack(ModItems.DORMANT_GREATAXE.get()), 100);
        ChestMenu menu = use();
        // The source leaves the inventory, so taking an offer must give nothing.
        ItemStack source = player.getInventory().removeItem(player.getInventory().getSelectedSlot(), 1);
        assertTrue(menu.quickMoveStack(player, 10).isEmpty());
        server.tick();
        assertSame(menu, player.containerMenu);
        // At x = 11 the player is 9 blocks from the forge; the next tick closes the menu.
        player.teleportTo(11, 0, 0);
        server.tick();
        assertNull(player.containerMenu);
        player.teleportTo(0, 0, 0);
        hold(source, 0);
        use();
        // Breaking the forge also closes an open menu on the next tick.
        level.setBlockAndUpdate(FORGE, Blocks.AIR.defaultBlockState());
        server.tick();
        assertNull(player.containerMenu);
    }
}
