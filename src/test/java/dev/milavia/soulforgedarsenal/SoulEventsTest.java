/*
 * Checks what a player's kill does: souls and a kill added to the held weapon, the cap on souls
 * per kill, the one-time awakening message and sound, and chance drops of shards and caches. start
 * zeroes all four drop chances, so each test switches on only the drops it checks. Only direct
 * melee kills of monsters while holding a soul weapon earn souls.
 */
package dev.milavia.soulforgedarsenal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.milavia.soulforgedarsenal.config.SAConfig;
import dev.milavia.soulforgedarsenal.registry.ModItems;
import dev.milavia.soulforgedarsenal.weapon.SoulWeaponData;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SoulEventsTest {
    @TempDir
    Path gameDir;
    ServerLevel level;
    ServerPlayer player;
    ItemStack blade;

    @BeforeEach
    void start() {
        MinecraftServer server = Host.server(gameDir);
        level = server.overworld();
        player = Host.login(server, "Hunter");
        blade = new ItemStack(ModItems.DORMANT_BLADE.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, blade);
        // With every chance at 0, nothing drops unless a test raises a chance.
        SAConfig.SOUL_SHARD_DROP_CHANCE.set(0.0);
        SAConfig.WORN_CACHE_DROP_CHANCE.set(0.0);
        SAConfig.TEMPERED_CACHE_DROP_CHANCE.set(0.0);
        SAConfig.ANCIENT_CACHE_DROP_CHANCE.set(0.0);
    }

    /**
     * Spawns a zombie at x 1, z 0 and hits it until it dies, so the kill is a direct melee kill
     * with the held item.
     */
    private void killZombie() {
        LivingEntity zombie = Host.spawn(level, EntityType.ZOMBIE, 1, 0);
        while (zombie.isAlive()) player.attack(zombie);
    }

    @Test
    void killingAMonsterFeedsTheHeldWeapon() {
        killZombie();
        assertEquals(9, SoulWeaponData.souls(blade)); // 6 base + ceil(20 health / 8)
        assertEquals(1, SoulWeaponData.kills(blade));
        // The gain and the new total go to the action bar, not to chat.
        assertEquals("+9 souls (9)", player.actionBar.get(0).getString());
        assertTrue(player.chat.isEmpty());
    }

    @Test
    void killDropsShardAndCacheByChance() {
        SAConfig.SOUL_SHARD_DROP_CHANCE.set(1.0);
        // At chance 1 both items drop, the shard first and then the cache.
        SAConfig.ANCIENT_CACHE_DROP_CHANCE.set(1.0);
        killZombie();
        assertEquals(List.of(ModItems.SOUL_SHARD.get(), ModItems.ANCIENT_SOUL_CACHE.get()), Host.drops(level));
        SAConfig.SOUL_SHARD_DROP_CHANCE.set(0.0);
        SAConfig.ANCIENT_CACHE_DROP_CHANCE.set(0.0);
        // With the chances back at 0, the second kill adds nothing and the count stays at 2.
        killZombie();
        assertEquals(2, Host.drops(level).size());
    }

    @Test
    void soulsPerKillAreCapped() {
        // A base of 100 exceeds the default cap of 40, so the gain is clipped to 40.
        SAConfig.BASE_SOULS_PER_KILL.set(100);
        killZombie();
        assertEquals(40, SoulWeaponData.souls(blade));
    }

    @Test
    void awakeningIsAnnouncedOnlyOnTheCrossingKill() {
        // With a threshold of 10 and 9 souls per kill, the totals go 9, 18, 27. Only the second
        // kill crosses the line, so one message and one sound result.
        SAConfig.EVOLUTION_SOULS.set(10);
        killZombie();
        assertTrue(player.chat.isEmpty());
        killZombie();
        killZombie();
        assertEquals(List.of("Your weapon has awakened! Bring it to a Soulforge."), player.chat.stream().map(c -> c.getString()).toList());
        assertEquals(List.of(SoundEvents.UI_TOAST_CHALLENGE_COMPLETE), level.sounds);
    }

    @Test
    void noSoulsForAnimalsIndirectKillsOrOtherItems() {
        LivingEntity pig = Host.spawn(level, EntityType.PIG, 1, 0);
        while (pig.isAlive()) player.attack(pig);
        LivingEntity zombie = Host.spawn(level, EntityType.ZOMBIE, 1, 0);
        // Damage from a source built with null and the player kills this zombie without a melee
        // hit, so no kill is counted.
        zombie.hurt(new DamageSource(null, player), 100);
        assertEquals(0, SoulWeaponData.kills(blade));
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.SOUL_SHARD.get()));
        // With a shard held rather than a weapon, the worn cache still drops at chance 1, but no
        // soul message appears.
        SAConfig.WORN_CACHE_DROP_CHANCE.set(1.0);
        killZombie();
        assertEquals(List.of(ModItems.WORN_SOUL_CACHE.get()), Host.drops(level));
        assertTrue(player.actionBar.isEmpty());
    }

    @Test
    void oneCacheRollLandsRarestFirstOnCumulativeThresholds() {
        // The chances stack from rarest up: ancient below 0.125, tempered below 0.25, worn below
        // 0.5, and nothing from 0.5 on.
        SAConfig.ANCIENT_CACHE_DROP_CHANCE.set(0.125);
        SAConfig.TEMPERED_CACHE_DROP_CHANCE.set(0.125);
        SAConfig.WORN_CACHE_DROP_CHANCE.set(0.25);
        Item[] expected = {ModItems.ANCIENT_SOUL_CACHE.get(), ModItems.TEMPERED_SOUL_CACHE.get(), ModItems.WORN_SOUL_CACHE.get(), null};
        // Each roll sits on an edge. 0.124 gives ancient, 0.125 gives tempered, 0.25 gives worn
        // and 0.5 gives nothing, so each band's upper edge is exclusive.
        double[] rolls = {0.124, 0.125, 0.25, 0.5};
        for (int index = 0; index < rolls.length; index++) {
            // Every random draw through the player returns this value, including the cache roll.
            player.random = Host.fixed(rolls[index]);
            int before = Host.drops(level).size();
            killZombie();
            List<Item> drops = Host.drops(level);
            // A hit adds one drop, or none when the expected item is null, and the new drop is the
            // last in the list.
            assertEquals(expected[index] == null ? before : before + 1, drops.size(), "roll " + rolls[index]);
            if (expected[index] != null) assertEquals(expected[index], drops.get(drops.size() - 1), "roll " + rolls[index]);
        }
    }
}
