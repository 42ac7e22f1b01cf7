/*
 * Checks soul weapons in fights and on use. Dormant weapons apply only their rune, with strength
 * set by mastery, while evolved weapons add a family trait and a path effect. It also checks
 * active abilities with their cooldown, a blocked blink, the dormant use messages, sneak-use rune
 * socketing and tooltips. hold builds the main-hand stack, and hit also fixes the player's random
 * value before one strike on a fresh zombie at x 1, z 0.
 */
package dev.milavia.soulforgedarsenal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.milavia.soulforgedarsenal.registry.ModItems;
import dev.milavia.soulforgedarsenal.weapon.RuneType;
import dev.milavia.soulforgedarsenal.weapon.SoulWeaponData;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SoulWeaponTest {
    @TempDir
    Path gameDir;
    ServerLevel level;
    ServerPlayer player;

    @BeforeEach
    void start() {
        MinecraftServer server = Host.server(gameDir);
        level = server.overworld();
        player = Host.login(server, "Wielder");
    }

    /**
     * Zero souls skips addSouls, so no kill is counted, and a null rune leaves the socket empty.
     */
    private ItemStack hold(Item item, int souls, RuneType rune) {
        ItemStack stack = new ItemStack(item);
        if (souls > 0) SoulWeaponData.addSouls(stack, souls);
        if (rune != null) SoulWeaponData.socketRune(stack, rune);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return stack;
    }

    /**
     * Fixing the random value decides chance effects: 0 makes them fire, and .99 keeps them off in
     * these tests.
     */
    private LivingEntity hit(Item item, RuneType rune, double chance) {
        hold(item, 0, rune);
        player.random = Host.fixed(chance);
        LivingEntity zombie = Host.spawn(level, EntityType.ZOMBIE, 1, 0);
        player.attack(zombie);
        return zombie;
    }

    private long bolts() {
        // Counts visual-only lightning within 9 blocks. Bolts are never removed, so the count only
        // grows during a test.
        return level.getEntities(null, new AABB(-9, -9, -9, 9, 9, 9), entity -> entity instanceof LightningBolt bolt && bolt.isVisualOnly()).size();
    }

    private List<String> text(List<Component> lines) {
        return lines.stream().map(Component::getString).toList();
    }

    private List<String> tooltip(ItemStack stack) {
        return text(stack.getTooltipLines(Item.TooltipContext.EMPTY, player, TooltipFlag.NORMAL));
    }

    private InteractionResult use(ItemStack stack) {
        return stack.getItem().use(level, player, InteractionHand.MAIN_HAND);
    }

    @Test
    void dormantWeaponAppliesOnlyItsRuneWhoseStrengthFollowsMastery() {
        // Fire time follows souls: 0 and 349 give 60 ticks, 350 gives 80 and 5000 gives 120. The
        // step between 349 and 350 marks mastery 1.
        int[] souls = {0, 349, 350, 5000};
        int[] fireTicks = {60, 60, 80, 120};
        for (int index = 0; index < souls.length; index++) {
            hold(ModItems.DORMANT_BLADE.get(), souls[index], RuneType.EMBER);
            LivingEntity zombie = Host.spawn(level, EntityType.ZOMBIE, 1, 0);
            player.attack(zombie);
            assertEquals(fireTicks[index], zombie.getRemainingFireTicks(), "souls " + souls[index]);
            assertEquals(14, zombie.getHealth()); // 1 + 3 + 2 (iron): no family or path extra
        }
        // A frost rune on the dormant spear gives 60 ticks of slowness.
        assertEquals(60, hit(ModItems.DORMANT_SPEAR.get(), RuneType.FROST, 0).getEffect(MobEffects.SLOWNESS).getDuration());
        // At roll 0 the spear's 7 damage plus 1.5 from the storm rune leaves 11.5 health, and one
        // bolt appears.
        assertEquals(20 - 7 - 1.5f, hit(ModItems.DORMANT_SPEAR.get(), RuneType.STORM, 0).getHealth());
        assertEquals(1, bolts());
        // At .99 the storm rune does not fire, so only 7 damage lands and the bolt count stays at
        // 1.
        assertEquals(13, hit(ModItems.DORMANT_SPEAR.get(), RuneType.STORM, .99).getHealth());
        assertEquals(1, bolts());
    }

    @Test
    void evolvedHitsAddTheFamilyTraitAndThePathEffect() {
        // Four zombies and a pig surround the target zombie, which hit spawns at x 1, z 0.
        List<LivingEntity> crowd = List.of(Host.spawn(level, EntityType.ZOMBIE, 2, 1), Host.spawn(level, EntityType.ZOMBIE, 2, -1),
                Host.spawn(level, EntityType.ZOMBIE, 0, 1), Host.spawn(level, EntityType.ZOMBIE, 0, -1), Host.spawn(level, EntityType.PIG, 1, 1));
        hit(ModItems.BASTION_CLEAVER.get(), null, .99);
        // Besides the target, the cleaver damages three of the four nearby zombies and leaves the
        // pig at its full 10 health.
        assertEquals(3, crowd.stream().filter(mob -> mob.getHealth() < mob.getMaxHealth()).count());
        assertEquals(10, crowd.get(4).getHealth());
        // The cleaver gives the player absorption at amplifier 0.
        assertEquals(0, player.getEffect(MobEffects.ABSORPTION).getAmplifier());
        LivingEntity hammered = hit(ModItems.WORLDBREAKER_HAMMER.get(), null, .99);
        assertEquals(20 - 14 - 2, hammered.getHealth()); // Tyrant finisher at or below 40% health
        // The hammer also pushes the target toward positive x and applies slowness at amplifier 1.
        assertTrue(hammered.getDeltaMovement().x > 0 && hammered.getEffect(MobEffects.SLOWNESS).getAmplifier() == 1);
        // The pike leaves 9 health, and sprinting adds 2 more damage, leaving 7.
        assertEquals(9, hit(ModItems.SENTINEL_PIKE.get(), null, .99).getHealth());
        player.setSprinting(true);
        assertEquals(7, hit(ModItems.SENTINEL_PIKE.get(), null, .99).getHealth());
        // From 10 health the scythe hit heals the player by 0.5.
        player.setHealth(10);
        hit(ModItems.GRAVEWARDEN_SCYTHE.get(), null, .99);
        assertEquals(10.5f, player.getHealth());
        // At .99 the rift blade deals 10 with no bolt. At 0 it deals 3 more and one bolt appears.
        assertEquals(10, hit(ModItems.RIFTEDGE_BLADE.get(), null, .99).getHealth());
        assertEquals(0, bolts());
        assertEquals(20 - 10 - 1 - 2, hit(ModItems.RIFTEDGE_BLADE.get(), null, 0).getHealth());
        assertEquals(1, bolts());
    }

    @Test
    void activeAbilitiesBuffOrBlinkThenCoolDown() {
        // The ability gives strength at amplifier 1 and 120 ticks of speed, costs 4 durability and
        // counts one use. A second use fails with a chat message while the cooldown runs.
        ItemStack tyrant = hold(ModItems.BLOODLETTER_BLADE.get(), 0, null);
        assertEquals(InteractionResult.SUCCESS, use(tyrant));
        assertEquals(1, player.getEffect(MobEffects.STRENGTH).getAmplifier());
        assertEquals(120, player.getEffect(MobEffects.SPEED).getDuration());
        assertEquals(4, tyrant.getDamageValue());
        assertEquals(1, player.stats.get(Stats.ITEM_USED.get(tyrant.getItem())));
        assertEquals(InteractionResult.FAIL, use(tyrant));
        assertEquals("The ability is still recovering.", player.chat.get(0).getString());
        ItemStack warden = hold(ModItems.OATHGUARD_BLADE.get(), 0, null);
        use(warden);
        assertEquals(1, player.getEffect(MobEffects.RESISTANCE).getAmplifier());
        assertEquals(200, player.getEffect(MobEffects.ABSORPTION).getDuration());
        ItemStack rift = hold(ModItems.RIFTEDGE_BLADE.get(), 0, null);
        use(rift);
        // The blink moves the player from the origin to z 5 and starts a cooldown.
        assertEquals(List.of(0.0, 0.0, 5.0), List.of(player.getX(), player.getY(), player.getZ()));
        assertTrue(player.getCooldowns().isOnCooldown(rift));
    }

    @Test
    void blockedBlinkKeepsThePlayerInPlaceWithoutCooldown() {
        // A block at the blink target makes use FAIL, leaving the player in place with no
        // cooldown.
        level.setBlockAndUpdate(new BlockPos(0, 0, 5), Blocks.POLISHED_BLACKSTONE.defaultBlockState());
        ItemStack rift = hold(ModItems.RIFTEDGE_BLADE.get(), 0, null);
        assertEquals(InteractionResult.FAIL, use(rift));
        assertEquals(0, player.getZ());
        assertFalse(player.getCooldowns().isOnCooldown(rift));
        assertEquals("The rift is blocked.", player.chat.get(0).getString());
    }

    @Test
    void usingADormantWeaponSaysWhetherItCanEvolve() {
        // Below the default 100 souls, use returns PASS with the dormant message, and at 100 it
        // says the weapon is ready.
        assertEquals(InteractionResult.PASS, use(hold(ModItems.DORMANT_SCYTHE.get(), 10, null)));
        use(hold(ModItems.DORMANT_SCYTHE.get(), 100, null));
        assertEquals(List.of("This weapon is still dormant. Slay monsters to feed it souls.", "This weapon is ready to evolve at a Soulforge."), text(player.chat));
    }

    @Test
    void sneakUseSocketsTheOffhandRune() {
        // An ember rune is already socketed, and sneak-use with two storm runes in the off hand
        // replaces it, using one rune.
        ItemStack weapon = hold(ModItems.KINGSBANE_SPEAR.get(), 0, RuneType.EMBER);
        ItemStack runes = new ItemStack(ModItems.STORM_RUNE.get(), 2);
        player.setItemInHand(InteractionHand.OFF_HAND, runes);
        player.setShiftKeyDown(true);
        use(weapon);
        assertEquals(RuneType.STORM, SoulWeaponData.rune(weapon));
        assertEquals(1, runes.getCount());
        assertEquals("Socketed Storm Rune.", player.chat.get(0).getString());
        // In creative mode a further socketing leaves the off-hand rune count at 1.
        player.setGameMode(GameType.CREATIVE);
        use(weapon);
        assertEquals(1, runes.getCount());
    }

    @Test
    void tooltipsShowTheWeaponsState() {
        ItemStack dormant = hold(ModItems.DORMANT_BLADE.get(), 0, null);
        // The bar has ten symbols, each worth a tenth of the 100-soul threshold, so 0 souls shows
        // all ten empty.
        assertEquals("◇◇◇◇◇◇◇◇◇◇", tooltip(dormant).get(3));
        SoulWeaponData.addSouls(dormant, 50);
        // 50 of 100 souls fills five of the ten symbols.
        assertEquals(List.of("Dormant Blade", "Souls: 50 / 100", "Kills: 1", "◆◆◆◆◆◇◇◇◇◇", "Dormant: feed it souls", "Rune socket: empty"),
                tooltip(dormant));
        SoulWeaponData.addSouls(dormant, 50);
        assertEquals("◆◆◆◆◆◆◆◆◆◆", tooltip(dormant).get(3));
        ItemStack evolved = hold(ModItems.ECLIPSE_HARVESTER.get(), 350, RuneType.FROST);
        // An evolved weapon shows ∞ as its soul limit, followed by the family trait, path,
        // mastery, ability and rune.
        assertEquals(List.of("Eclipse Harvester", "Souls: 350 / ∞", "Kills: 1", "Scythe: heals you on hit", "Path of the Rift", "Mastery 1",
                "Ability: Rift Step (blink forward)", "Rune: Frost Rune"), tooltip(evolved));
        assertEquals(List.of("Ember Rune", "Sneak-use an evolved weapon with this in your off hand", "Sets struck foes on fire"),
                tooltip(new ItemStack(ModItems.EMBER_RUNE.get())));
    }
}
