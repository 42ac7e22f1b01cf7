/*
 * Drives a client session and a server to check three behaviours: the asset-capture gallery,
 * turning a .bbmodel resource into a layer of nested parts, and the two routes a message can take.
 * The capture test first ticks with the system property unset, then sets it and ticks until the
 * client stops itself. It checks the first gallery at tick 140 and the second gallery, forge
 * blocks and screenshots once the loop ends.
 */
package dev.milavia.soulforgedarsenal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.milavia.soulforgedarsenal.compat.BbModelLayerLoader;
import dev.milavia.soulforgedarsenal.compat.Messages;
import dev.milavia.soulforgedarsenal.registry.ModBlocks;
import dev.milavia.soulforgedarsenal.registry.ModItems;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDefinition;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.item.Item;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClientTest {
    @TempDir
    Path gameDir;

    /**
     * Lists the item held by each item frame in a box from -30 to 30 on x and z and from 120 to
     * 180 on y, in getEntities order. The assertions compare these lists in exact order.
     */
    private static List<Item> framed(ServerLevel level) {
        return level.getEntities(null, new AABB(-30, 120, -30, 30, 180, 30), entity -> entity instanceof ItemFrame)
                .stream().map(frame -> ((ItemFrame) frame).getItem().getItem()).toList();
    }

    @Test
    void assetCaptureBuildsTheGalleryTakesTwoScreenshotsAndStops() {
        Minecraft minecraft = Minecraft.start(gameDir, "Dev");
        ServerLevel level = minecraft.getSingleplayerServer().overworld();
        for (int tick = 0; tick < 30; tick++) minecraft.runTick();
        assertTrue(minecraft.options.pauseOnLostFocus && framed(level).isEmpty()); // without the property nothing happens
        // Setting this property is what starts the capture on the following ticks.
        System.setProperty("prirofen.qa.assets", "true");
        // The expected items are the creative order followed by the forge block item. With the 27
        // creative entries checked elsewhere, this gives 28 items at indices 0 to 27.
        List<Item> items = new ArrayList<>();
        ModItems.CREATIVE_ORDER.forEach(entry -> items.add(entry.get()));
        items.add(ModBlocks.SOULFORGE_ITEM.get());
        int ticks = 0;
        // The 400-tick bound only ends the loop if the client never stops, since the capture is
        // expected to stop it at tick 275.
        while (minecraft.isRunning() && ticks < 400) {
            minecraft.runTick();
            // At tick 140 the first gallery shows items 6 to 20, because subList's end is
            // exclusive. The player is also in creative with the GUI hidden, pausing on lost focus
            // is off, and the day time is 6000 with no rain.
            if (++ticks == 140) {
                assertEquals(items.subList(6, 21), framed(level));
                ServerPlayer player = minecraft.getSingleplayerServer().getPlayerList().getPlayers().get(0);
                assertTrue(player.getAbilities().instabuild && minecraft.options.hideGui && !minecraft.options.pauseOnLostFocus);
                assertEquals(List.of(6000L, false), List.of(level.getDayTime(), level.isRaining()));
            }
        }
        // Reaching 275 rather than 400 shows the client stopped on its own.
        assertEquals(275, ticks);
        assertEquals(List.of(0.5, 154.6, 12.0, Direction.NORTH), List.of(minecraft.player.getX(), minecraft.player.getY(), minecraft.player.getZ(), minecraft.player.getDirection()));
        // The second gallery holds indices 0 to 5 and 21 to 27, so the two galleries together show
        // each of the 28 items once.
        List<Item> foundation = new ArrayList<>(items.subList(0, 6));
        foundation.addAll(items.subList(21, 28));
        assertEquals(foundation, framed(level));
        // Three forge blocks stand at y 151, z 1, on x -2, 0 and 2.
        for (int x : new int[]{-2, 0, 2}) assertTrue(level.getBlockState(new BlockPos(x, 151, 1)).is(ModBlocks.SOULFORGE.get()));
        // One screenshot is expected per gallery.
        assertTrue(Files.exists(gameDir.resolve("screenshots/soulforged-evolved-weapons-production-f2.png")));
        assertTrue(Files.exists(gameDir.resolve("screenshots/soulforged-foundation-assets-production-f2.png")));
    }

    @Test
    void bbmodelBecomesALayerOfNestedParts() {
        // Reads the model from the classpath with a 64 by 32 texture, and the layer must keep that
        // size.
        LayerDefinition layer = BbModelLayerLoader.load(ClientTest.class, "/models/blade.bbmodel", 64, 32);
        assertEquals(List.of(64, 32), List.of(layer.textureWidth(), layer.textureHeight()));
        PartDefinition rig = layer.mesh().getRoot().getChild("rig");
        assertEquals(PartPose.offset(0, 12, 0), rig.getPose());
        // The child order follows the model file: the cube part first, then the nested group.
        assertEquals(List.of("cube_0_core", "blade_tip"), List.copyOf(rig.getChildren().keySet()));
        PartDefinition core = rig.getChild("cube_0_core");
        assertEquals(List.of(new CubeDefinition(4, 8, -2, -2, -2, 4, 4, 4, new CubeDeformation(.25f))), core.getCubes());
        // The rotation is stored in radians, so 45 degrees about y becomes PI / 4.
        assertEquals(PartPose.offsetAndRotation(0, 0, 0, 0, (float) Math.PI / 4, 0), core.getPose());
        PartDefinition tip = rig.getChild("blade_tip");
        assertEquals(PartPose.offset(1, -8, 0), tip.getPose());
        assertEquals(List.of(new CubeDefinition(16, 0, -1, -2, 0, 2, 4, 1, new CubeDeformation(0))), tip.getChild("cube_0_edge").getCubes());
        // The float result is compared with a tolerance of 1e-6 against PI / 2, a 90-degree turn
        // about z.
        assertEquals((float) Math.PI / 2, tip.getChild("cube_0_edge").getPose().zRot(), 1e-6);
        // A missing resource raises IllegalStateException with a message naming the path.
        IllegalStateException missing = assertThrows(IllegalStateException.class, () -> BbModelLayerLoader.load(ClientTest.class, "/models/none.bbmodel", 64, 32));
        assertEquals("Could not load production model /models/none.bbmodel", missing.getMessage());
    }

    @Test
    void messagesReachChatOrTheActionBar() {
        ServerPlayer player = Host.login(Host.server(gameDir), "Reader");
        Messages.send(player, Component.literal("in chat"));
        // The extra true routes the message to the action bar, while the two-argument form goes to
        // chat.
        Messages.send(player, Component.literal("on the bar"), true);
        assertEquals("in chat", player.chat.get(0).getString());
        assertEquals("on the bar", player.actionBar.get(0).getString());
    }
}
