/*
 * Gives the tests a common way to start the mod and a server, place players, fix random outcomes,
 * spawn mobs and list dropped items. server must run before any other helper, since it loads the
 * mod and writes the config into the given game directory. login goes through placeNewPlayer, so
 * join handling such as the guide handout runs. drops reads item entities near the origin, which
 * lets a test see what was dropped rather than kept.
 */
package dev.milavia.soulforgedarsenal;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

/** Starts the stand-in host as its server program does: the mod loaded, a server, a logged-in player. */
final class Host {
    static MinecraftServer server(Path gameDir) {
        // The mod is loaded before the server is built, so registries and config exist when the
        // server starts.
        ModLoader.load(gameDir, Dist.DEDICATED_SERVER);
        return new MinecraftServer();
    }

    static ServerPlayer login(MinecraftServer server, String name) {
        ServerPlayer player = new ServerPlayer(server, server.overworld(), name);
        server.getPlayerList().placeNewPlayer(player);
        return player;
    }

    /** A random source that always answers the same value, for the chance branches. */
    static RandomSource fixed(double value) {
        return new RandomSource() {
            @Override public float nextFloat() { return (float) value; }
            @Override public double nextDouble() { return value; }
            // Scales the value to the bound, so 0.5 with a bound of 10 gives 5. Values below 1
            // keep the result under the bound.
            @Override public int nextInt(int bound) { return (int) (value * bound); }
        };
    }

    static LivingEntity spawn(ServerLevel level, EntityType<LivingEntity> type, double x, double z) {
        LivingEntity mob = type.create(level, EntitySpawnReason.TRIGGERED);
        // Every mob is placed at y 0, and only x and z vary.
        mob.setPos(x, 0, z);
        level.addFreshEntity(mob);
        return mob;
    }

    static List<Item> drops(ServerLevel level) {
        // Lists item entities within 50 blocks of the origin on each axis, in getEntities order,
        // and the tests compare that order.
        return level.getEntities(null, new AABB(-50, -50, -50, 50, 50, 50), entity -> entity instanceof ItemEntity)
                .stream().map(entity -> ((ItemEntity) entity).getItem().getItem()).toList();
    }

    private Host() {
    }
}
