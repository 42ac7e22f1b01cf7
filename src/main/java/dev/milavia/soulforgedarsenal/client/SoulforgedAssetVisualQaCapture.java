/*
 * Runs an automated screenshot session of the mod's items in a single-player world, and only when
 * the JVM system property prirofen.qa.assets is true. A client tick counter drives the sequence.
 * It builds a showroom on the integrated server and hangs the evolved-weapon items in item frames.
 * It then keeps the camera locked on the wall, takes a screenshot, swaps the frames for the
 * remaining items and soulforge blocks, takes a second screenshot and stops the client. World
 * edits are queued onto the server thread, while aiming and capture run on the client thread; the
 * static center field, written by the server task, links the two.
 */
package dev.milavia.soulforgedarsenal.client;

import dev.milavia.soulforgedarsenal.SoulforgedArsenal;
import dev.milavia.soulforgedarsenal.registry.ModBlocks;
import dev.milavia.soulforgedarsenal.registry.ModItems;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "soulforgedarsenal", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class SoulforgedAssetVisualQaCapture {
    /**
     * Counts only ticks that pass every guard in clientTick, so the schedule starts once a
     * single-player world is loaded. It is never reset, so the sequence runs once per client
     * session.
     */
    private static int ticks;
    /**
     * Showroom origin, set inside the server task that build queues and read by aim on the client
     * thread; it is null until that task runs.
     */
    private static BlockPos center;

    @SubscribeEvent
    public static void clientTick(TickEvent.ClientTickEvent event) {
        // Boolean.getBoolean reads a JVM system property, so the whole run stays off unless the
        // client is started with that property set to true.
        if (event.phase != TickEvent.Phase.END || !Boolean.getBoolean("prirofen.qa.assets")) {
            return;
        }
        Minecraft minecraft = Minecraft.getInstance();
        // The run needs the integrated server to edit the world, so it does nothing when there is
        // no single-player server.
        if (minecraft.player == null || minecraft.level == null || minecraft.getSingleplayerServer() == null) {
            return;
        }
        // Stops the game from pausing when the window loses focus, which would stall an unattended
        // run.
        minecraft.options.pauseOnLostFocus = false;
        ticks++;
        // Schedule in counted ticks: build at 25, aim every tick after 45, first screenshot at
        // 135, switch items at 160, second screenshot at 245, stop at 275. The gaps give the
        // queued server work and rendering time to settle before each capture.
        if (ticks == 25) {
            build(minecraft);
        }
        if (ticks > 45) {
            // Closing any open screen each tick keeps menus out of the captured frames.
            if (minecraft.screen != null) {
                minecraft.setScreen(null);
            }
            aim(minecraft);
        }
        if (ticks == 135) {
            capture(minecraft, "soulforged-evolved-weapons-production-f2.png");
        }
        if (ticks == 160) {
            page(minecraft, false);
        }
        if (ticks == 245) {
            capture(minecraft, "soulforged-foundation-assets-production-f2.png");
        }
        if (ticks == 275) {
            minecraft.stop();
        }
    }

    private static void build(Minecraft minecraft) {
        // Hiding the GUI keeps the hotbar and HUD out of the screenshots.
        minecraft.options.hideGui = true;
        IntegratedServer server = minecraft.getSingleplayerServer();
        LocalPlayer clientPlayer = minecraft.player;
        if (server == null || clientPlayer == null) return;
        UUID playerId = clientPlayer.getUUID();
        // World edits run on the server thread. The player is looked up again there by UUID, and
        // the task quits if that player is gone.
        server.execute(() -> {
            ServerPlayer player = server.getPlayerList().getPlayer(playerId);
            if (player == null) return;
            player.setGameMode(GameType.CREATIVE);
            center = new BlockPos(0, 150, 0);
            ServerLevel level = player.serverLevel();
            // Clears a box 27 wide, 11 tall and 21 deep around center before building, so existing
            // terrain does not show.
            for (BlockPos pos : BlockPos.betweenClosed(center.offset(-13, 0, -6), center.offset(13, 10, 14))) {
                level.setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
            }
            for (int x = -13; x <= 13; x++) {
                for (int z = -6; z <= 14; z++) {
                    // Floor pattern: a block is crying obsidian when |x|+|z| is a multiple of 8
                    // (for example x=3, z=5 gives 8); otherwise it is polished blackstone.
                    level.setBlockAndUpdate(center.offset(x, 0, z), (Math.abs(x) + Math.abs(z)) % 8 == 0 ? Blocks.CRYING_OBSIDIAN.defaultBlockState() : Blocks.POLISHED_BLACKSTONE.defaultBlockState());
                }
            }
            for (int x = -9; x <= 9; x++) {
                for (int y = 1; y <= 9; y++) {
                    // Back wall at z -3, behind the frames. Java's remainder keeps the sign, so
                    // x=-8, y=1 gives -7 % 7 == 0 and is gilded, just as x=3, y=4 is.
                    level.setBlockAndUpdate(center.offset(x, y, -3), (x + y) % 7 == 0 ? Blocks.GILDED_BLACKSTONE.defaultBlockState() : Blocks.POLISHED_BLACKSTONE_BRICKS.defaultBlockState());
                }
            }
            for (int x : new int[]{-8, 8}) level.setBlockAndUpdate(center.offset(x, 8, -2), Blocks.SOUL_LANTERN.defaultBlockState());
            // Places the player 12 blocks south of the wall and 4.6 above the floor, in front of
            // the frame grid that aim then targets.
            player.teleportTo(center.getX() + 0.5, center.getY() + 4.6, center.getZ() + 12.0D);
            // Fixed time of day and clear weather keep the lighting the same for both captures.
            level.setDayTime(6000L);
            level.setWeatherParameters(6000, 0, false, false);
            // Fills the first page directly, since this code already runs on the server thread.
            pageOnServer(player, true);
        });
    }

    private static void page(Minecraft minecraft, boolean evolved) {
        IntegratedServer server = minecraft.getSingleplayerServer();
        LocalPlayer player = minecraft.player;
        if (server == null || player == null) return;
        UUID playerId = player.getUUID();
        server.execute(() -> {
            ServerPlayer serverPlayer = server.getPlayerList().getPlayer(playerId);
            if (serverPlayer != null) pageOnServer(serverPlayer, evolved);
        });
    }

    private static void pageOnServer(ServerPlayer player, boolean evolved) {
        ServerLevel level = player.serverLevel();
        // Discards every non-player entity within 28 blocks of center, which clears the previous
        // page's frames, and anything else nearby, before new frames spawn.
        level.getEntities(null, new AABB(center).inflate(28.0D), entity -> !(entity instanceof Player)).forEach(Entity::discard);
        List<Item> all = new ArrayList<>();
        // The ordered item list is the creative order with the soulforge block item appended last.
        ModItems.CREATIVE_ORDER.forEach(entry -> all.add(entry.get()));
        all.add(ModBlocks.SOULFORGE_ITEM.get());
        List<Item> shown = new ArrayList<>();
        // The evolved page shows indices 6 to 20: 15 items filling three rows of five. subList
        // needs at least 21 items or it throws.
        if (evolved) shown.addAll(all.subList(6, 21));
        else {
            // The other page shows the first six items and everything from index 21 on, plus three
            // soulforge blocks placed on the floor in front of the wall.
            shown.addAll(all.subList(0, 6));
            shown.addAll(all.subList(21, all.size()));
            for (int x : new int[]{-2, 0, 2}) level.setBlockAndUpdate(center.offset(x, 1, 1), ModBlocks.SOULFORGE.get().defaultBlockState());
        }
        for (int index = 0; index < shown.size(); index++) {
            // Five frames per row. x = -6 + 3*column gives -6, -3, 0, 3, 6, and y drops by 2 per
            // row from 8. For example, index 7 is row 1, column 2, so x 0, y 6. Frames hang at z
            // -2 against the wall and face south toward the player.
            int row = index / 5;
            int column = index % 5;
            ItemFrame frame = new ItemFrame(level, center.offset(-6 + column * 3, 8 - row * 2, -2), Direction.SOUTH);
            frame.setItem(new ItemStack(shown.get(index)), false);
            // Invulnerable and gravity-free so the frames stay in place for the whole run.
            frame.setInvulnerable(true);
            frame.setNoGravity(true);
            level.addFreshEntity(frame);
        }
    }

    private static void aim(Minecraft minecraft) {
        if (center == null || minecraft.player == null) return;
        // The target is 4.7 above the middle of center's block and 0.7 to the north, near the
        // middle of the frame grid; delta runs from the player's eyes to that point.
        Vec3 delta = Vec3.atCenterOf(center).add(0.0D, 4.7D, -0.7D).subtract(minecraft.player.getEyePosition());
        double horizontal = Math.sqrt(delta.x * delta.x + delta.z * delta.z);
        // Converts the direction to Minecraft angles: yaw 0 faces +z, hence the -90 offset, and
        // looking up is a negative pitch. From the spawn point delta.z is negative and delta.x is
        // about 0, giving a yaw of -180, which faces north.
        float yaw = (float) (Mth.atan2(delta.z, delta.x) * Mth.RAD_TO_DEG) - 90.0F;
        float pitch = (float) -(Mth.atan2(delta.y, horizontal) * Mth.RAD_TO_DEG);
        // Reapplied every tick after 45, so it overrides any mouse movement until the run ends.
        minecraft.player.setYRot(yaw);
        minecraft.player.setYHeadRot(yaw);
        minecraft.player.setXRot(pitch);
    }

    private static void capture(Minecraft minecraft, String file) {
        // The screen is closed again right before grabbing so the frame shows only the world.
        minecraft.setScreen(null);
        // Saves the frame under the game directory with the given file name and logs the message
        // the callback receives.
        Screenshot.grab(minecraft.gameDirectory, file, minecraft.getMainRenderTarget(), message -> SoulforgedArsenal.LOGGER.info("QA screenshot {}: {}", file, message.getString()));
    }

    private SoulforgedAssetVisualQaCapture() {}
}
