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
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "soulforgedarsenal", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class SoulforgedAssetVisualQaCapture {
    private static int ticks;
    private static BlockPos center;

    @SubscribeEvent
    public static void clientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !Boolean.getBoolean("prirofen.qa.assets")) {
            return;
        }
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null || minecraft.f_91073_ == null || minecraft.m_91092_() == null) {
            return;
        }
        minecraft.f_91066_.f_92126_ = false;
        ticks++;
        if (ticks == 25) {
            build(minecraft);
        }
        if (ticks > 45) {
            if (minecraft.f_91080_ != null) {
                minecraft.m_91152_(null);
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
            minecraft.m_91395_();
        }
    }

    private static void build(Minecraft minecraft) {
        minecraft.f_91066_.f_92062_ = true;
        IntegratedServer server = minecraft.m_91092_();
        LocalPlayer clientPlayer = minecraft.f_91074_;
        if (server == null || clientPlayer == null) return;
        UUID playerId = clientPlayer.m_20148_();
        server.execute(() -> {
            ServerPlayer player = server.m_6846_().m_11259_(playerId);
            if (player == null) return;
            player.m_143403_(GameType.CREATIVE);
            center = new BlockPos(0, 150, 0);
            ServerLevel level = player.m_284548_();
            for (BlockPos pos : BlockPos.m_121940_(center.m_7918_(-13, 0, -6), center.m_7918_(13, 10, 14))) {
                level.m_46597_(pos, Blocks.f_50016_.m_49966_());
            }
            for (int x = -13; x <= 13; x++) {
                for (int z = -6; z <= 14; z++) {
                    level.m_46597_(center.m_7918_(x, 0, z), (Math.abs(x) + Math.abs(z)) % 8 == 0 ? Blocks.f_50723_.m_49966_() : Blocks.f_50734_.m_49966_());
                }
            }
            for (int x = -9; x <= 9; x++) {
                for (int y = 1; y <= 9; y++) {
                    level.m_46597_(center.m_7918_(x, y, -3), (x + y) % 7 == 0 ? Blocks.f_50706_.m_49966_() : Blocks.f_50735_.m_49966_());
                }
            }
            for (int x : new int[]{-8, 8}) level.m_46597_(center.m_7918_(x, 8, -2), Blocks.f_50682_.m_49966_());
            player.m_6021_(center.m_123341_() + 0.5, center.m_123342_() + 4.6, center.m_123343_() + 12.0D);
            level.m_8615_(6000L);
            level.m_8606_(6000, 0, false, false);
            pageOnServer(player, true);
        });
    }

    private static void page(Minecraft minecraft, boolean evolved) {
        IntegratedServer server = minecraft.m_91092_();
        LocalPlayer player = minecraft.f_91074_;
        if (server == null || player == null) return;
        UUID playerId = player.m_20148_();
        server.execute(() -> {
            ServerPlayer serverPlayer = server.m_6846_().m_11259_(playerId);
            if (serverPlayer != null) pageOnServer(serverPlayer, evolved);
        });
    }

    private static void pageOnServer(ServerPlayer player, boolean evolved) {
        ServerLevel level = player.m_284548_();
        level.m_6249_(null, new AABB(center).m_82400_(28.0D), entity -> !(entity instanceof Player)).forEach(Entity::m_146870_);
        List<Item> all = new ArrayList<>();
        ModItems.CREATIVE_ORDER.forEach(entry -> all.add(entry.get()));
        all.add(ModBlocks.SOULFORGE_ITEM.get());
        List<Item> shown = new ArrayList<>();
        if (evolved) shown.addAll(all.subList(6, 21));
        else {
            shown.addAll(all.subList(0, 6));
            shown.addAll(all.subList(21, all.size()));
            for (int x : new int[]{-2, 0, 2}) level.m_46597_(center.m_7918_(x, 1, 1), ModBlocks.SOULFORGE.get().m_49966_());
        }
        for (int index = 0; index < shown.size(); index++) {
            int row = index / 5;
            int column = index % 5;
            ItemFrame frame = new ItemFrame(level, center.m_7918_(-6 + column * 3, 8 - row * 2, -2), Direction.SOUTH);
            frame.m_31789_(new ItemStack(shown.get(index)), false);
            frame.m_20331_(true);
            frame.m_20242_(true);
            level.m_7967_(frame);
        }
    }

    private static void aim(Minecraft minecraft) {
        if (center == null || minecraft.f_91074_ == null) return;
        Vec3 delta = Vec3.m_82512_(center).m_82520_(0.0D, 4.7D, -0.7D).m_82546_(minecraft.f_91074_.m_146892_());
        double horizontal = Math.sqrt(delta.f_82479_ * delta.f_82479_ + delta.f_82481_ * delta.f_82481_);
        // radians to degrees, float precision
        float yaw = (float) (Mth.m_14136_(delta.f_82481_, delta.f_82479_) * 57.295776F) - 90.0F;
        float pitch = (float) -(Mth.m_14136_(delta.f_82480_, horizontal) * 57.295776F);
        minecraft.f_91074_.m_146922_(yaw);
        minecraft.f_91074_.m_5616_(yaw);
        minecraft.f_91074_.m_146926_(pitch);
    }

    private static void capture(Minecraft minecraft, String file) {
        minecraft.m_91152_(null);
        Screenshot.m_92295_(minecraft.f_91069_, file, minecraft.m_91385_(), message -> SoulforgedArsenal.LOGGER.info("QA screenshot {}: {}", file, message.getString()));
    }

    private SoulforgedAssetVisualQaCapture() {}
}
