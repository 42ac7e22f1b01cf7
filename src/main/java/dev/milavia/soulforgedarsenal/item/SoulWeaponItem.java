/*
 * One item class serves every weapon family in two states: dormant, with no path, or evolved along
 * one of three soul paths. The constructor forces a stack size of 1 and derives rarity, tool
 * material and attack damage from the family and from whether a path exists. On each player hit
 * the socketed rune fires first. For evolved weapons the family trait and then the path effect
 * follow, all scaled by the mastery stored on the stack. Right-click can socket an offhand rune,
 * report evolution progress for a dormant weapon, or run the path's active ability with a cooldown
 * and a durability cost. The tooltip shows souls and kills, then either the evolution gauge or the
 * path details.
 */
package dev.milavia.soulforgedarsenal.item;

import dev.milavia.soulforgedarsenal.config.SAConfig;
import dev.milavia.soulforgedarsenal.weapon.RuneType;
import dev.milavia.soulforgedarsenal.weapon.SoulPath;
import dev.milavia.soulforgedarsenal.weapon.SoulWeaponData;
import dev.milavia.soulforgedarsenal.weapon.WeaponFamily;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * Soul weapon of any family, either dormant (no path) or evolved along a soul path.
 */
public final class SoulWeaponItem extends Item {
    private final WeaponFamily family;
    /**
     * Null marks a dormant weapon; isEvolved, hurtEnemy, use and the tooltip all branch on it.
     */
    @Nullable private final SoulPath path;

    public SoulWeaponItem(WeaponFamily family, @Nullable SoulPath path, Properties properties) {
        // Evolving adds 2 attack damage and switches to netherite material, so a family with base
        // damage 5 deals 7 once evolved.
        super(properties.stacksTo(1)
                .rarity(path == null ? Rarity.UNCOMMON : Rarity.EPIC)
                .sword(path == null ? ToolMaterial.IRON : ToolMaterial.NETHERITE,
                        family.attackDamage() + (path == null ? 0 : 2), family.attackSpeed()));
        this.family = family;
        this.path = path;
    }

    public WeaponFamily family() { return family; }
    @Nullable public SoulPath path() { return path; }
    public boolean isEvolved() { return path != null; }

    @Override
    public void hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        super.hurtEnemy(stack, target, attacker);
        // Bonus effects run only on the server and only for player attackers; mob wielders get
        // just the vanilla hit.
        if (!(attacker instanceof Player player) || !(attacker.level() instanceof ServerLevel level)) return;
        int mastery = SoulWeaponData.mastery(stack);
        // The rune is applied before the path check, so dormant weapons with a socketed rune still
        // trigger it.
        applyRune(level, player, target, stack, mastery);
        if (path == null) return;
        applyFamilyTrait(level, player, target, mastery);
        switch (path) {
            case TYRANT -> {
                // Execute bonus below 40% health: a 20-health target qualifies at 8 or less, and
                // at mastery 2 it takes 4 extra damage.
                if (target.isAlive() && target.getHealth() <= target.getMaxHealth() * 0.40f) {
                    // Clearing invulnerableTime lets this second hit land in the same tick as the
                    // swing instead of being absorbed by the post-hit immunity window.
                    target.invulnerableTime = 0;
                    target.hurt(level.damageSources().playerAttack(player), 2f + mastery);
                    level.sendParticles(ParticleTypes.DAMAGE_INDICATOR, target.getX(), target.getY(.6), target.getZ(), 6, .25, .25, .25, .08);
                }
            }
            case WARDEN -> {
                // Durations are in ticks, so 80 is four seconds; Absorption rises to level II from
                // mastery 2 and Slowness to level II from mastery 3.
                player.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 80, mastery >= 2 ? 1 : 0));
                target.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 50, mastery >= 3 ? 1 : 0));
            }
            case RIFT -> {
                // Proc chance grows by 4% per mastery level: 22% at mastery 0 and 34% at mastery
                // 3.
                if (player.getRandom().nextFloat() < .22f + mastery * .04f) {
                    visualLightning(level, target);
                    target.invulnerableTime = 0;
                    target.hurt(level.damageSources().playerAttack(player), 2f + mastery);
                }
            }
        }
    }

    private void applyFamilyTrait(ServerLevel level, Player player, LivingEntity target, int mastery) {
        switch (family) {
            case BLADE -> {
                // The blade's extra strike has a 24% chance plus 3% per mastery level: at mastery
                // 2 that is a 30% chance for 2 damage.
                if (target.isAlive() && player.getRandom().nextFloat() < .24f + mastery * .03f) {
                    target.invulnerableTime = 0;
                    target.hurt(level.damageSources().playerAttack(player), 1f + mastery * .5f);
                    level.sendParticles(ParticleTypes.CRIT, target.getX(), target.getY(.55), target.getZ(), 5, .18, .25, .18, .05);
                }
            }
            case GREATAXE -> {
                // The cleave hits at most three living monsters within 2.25 blocks of the target's
                // box, never the wielder or the primary target; list order decides which three are
                // hit.
                level.getEntitiesOfClass(LivingEntity.class, target.getBoundingBox().inflate(2.25),
                        nearby -> nearby != player && nearby != target && nearby.isAlive()
                                && nearby.getType().getCategory() == MobCategory.MONSTER)
                        .stream().limit(3).forEach(nearby -> nearby.hurt(
                                level.damageSources().playerAttack(player), 1.5f + mastery * .5f));
            }
            case WARHAMMER -> {
                target.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 35 + mastery * 10, 1));
                // Knockback points from the player to the target, with the horizontal strength 0.7
                // plus 0.1 per mastery level and a fixed 0.15 upward push.
                Vec3 away = target.position().subtract(player.position()).normalize().scale(.7 + mastery * .1);
                target.push(away.x, .15, away.z);
            }
            case SPEAR -> {
                // The bonus needs sprinting or a distance above 2 blocks, which is 4 when squared.
                if (player.isSprinting() || player.distanceToSqr(target) > 4.0) {
                    target.invulnerableTime = 0;
                    target.hurt(level.damageSources().playerAttack(player), 2f + mastery * .5f);
                    level.sendParticles(ParticleTypes.SWEEP_ATTACK, target.getX(), target.getY(.5), target.getZ(), 1, 0, 0, 0, 0);
                }
            }
            // The scythe heals half a point plus a quarter per mastery level, so it heals 1.0 at
            // mastery 2.
            case SCYTHE -> player.heal(.5f + mastery * .25f);
        }
    }

    /**
     * Static because it depends only on the stack's data, not on this item's family or path.
     */
    private static void applyRune(ServerLevel level, Player player, LivingEntity target, ItemStack stack, int mastery) {
        RuneType rune = SoulWeaponData.rune(stack);
        if (rune == null) return;
        switch (rune) {
            // Ember sets the target on fire for 3 seconds plus one per mastery level.
            case EMBER -> target.igniteForSeconds(3 + mastery);
            // Frost slows for 60 ticks plus 20 per mastery level (3 seconds at mastery 0) and uses
            // level II from mastery 2.
            case FROST -> target.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 60 + mastery * 20, mastery >= 2 ? 1 : 0));
            case STORM -> {
                // Storm's chance is 18% plus 3% per mastery level, e.g. 27% at mastery 3 for 3
                // damage.
                if (player.getRandom().nextFloat() < .18f + mastery * .03f) {
                    visualLightning(level, target);
                    target.invulnerableTime = 0;
                    target.hurt(level.damageSources().playerAttack(player), 1.5f + mastery * .5f);
                }
            }
        }
    }

    private static void visualLightning(ServerLevel level, LivingEntity target) {
        // The bolt type is looked up by id on each call; if create does not yield a LightningBolt,
        // the instanceof guard below skips spawning.
        EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.withDefaultNamespace("lightning_bolt"));
        Entity bolt = type.create(level, EntitySpawnReason.TRIGGERED);
        if (bolt instanceof LightningBolt lightning) {
            lightning.snapTo(target.position());
            // Visual-only bolts show the strike without dealing damage or starting fires; the
            // damage comes from the explicit hurt calls.
            lightning.setVisualOnly(true);
            level.addFreshEntity(lightning);
        }
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Socketing comes before everything else: it needs an evolved weapon in the main hand,
        // sneaking, and a rune item in the offhand.
        if (path != null && hand == InteractionHand.MAIN_HAND && player.isShiftKeyDown()
                && player.getOffhandItem().getItem() instanceof RuneItem runeItem) {
            if (!level.isClientSide()) {
                SoulWeaponData.socketRune(stack, runeItem.runeType());
                // Players in creative mode keep the rune.
                if (!player.getAbilities().instabuild) player.getOffhandItem().shrink(1);
                player.sendSystemMessage(Component.translatable("message.soulforgedarsenal.rune_socketed",
                        Component.translatable(runeItem.runeType().translationKey())));
                level.playSound(null, player.blockPosition(), SoundEvents.ENCHANTMENT_TABLE_USE,
                        SoundSource.PLAYERS, .8f, 1.25f);
            }
            // SUCCESS is returned on both sides, so the client treats the use as consumed while
            // the server does the work.
            return InteractionResult.SUCCESS;
        }
        if (path == null) {
            if (!level.isClientSide()) {
                player.sendSystemMessage(Component.translatable(SoulWeaponData.readyToEvolve(stack)
                        ? "message.soulforgedarsenal.ready_to_evolve" : "message.soulforgedarsenal.weapon_dormant"));
            }
            // Dormant weapons only report whether their soul requirement is met and PASS, so the
            // use goes on to other handlers.
            return InteractionResult.PASS;
        }
        // This check runs on both sides, so the client also refuses while on cooldown.
        if (player.getCooldowns().isOnCooldown(stack)) {
            if (!level.isClientSide()) player.sendSystemMessage(Component.translatable("message.soulforgedarsenal.ability_cooldown").withStyle(ChatFormatting.RED));
            return InteractionResult.FAIL;
        }
        // The client returns SUCCESS at once; the ability itself runs only on the server.
        if (level.isClientSide() || !(level instanceof ServerLevel serverLevel)) return InteractionResult.SUCCESS;
        // A failed ability, such as a blocked rift dash, starts no cooldown and costs no
        // durability, so the player can try again right away.
        if (!activateAbility(serverLevel, player, stack)) return InteractionResult.FAIL;
        player.getCooldowns().addCooldown(stack, SAConfig.ACTIVE_ABILITY_COOLDOWN.get());
        // Each successful activation costs 4 durability on top of the cooldown length from the
        // config.
        stack.hurtAndBreak(4, player, hand);
        player.awardStat(Stats.ITEM_USED.get(this));
        return InteractionResult.SUCCESS;
    }

    private boolean activateAbility(ServerLevel level, Player player, ItemStack stack) {
        int mastery = SoulWeaponData.mastery(stack);
        // path is non-null here because use returns earlier for dormant weapons.
        switch (path) {
            case TYRANT -> {
                // Strength lasts 120 ticks plus 20 per mastery level, at level II, rising to level
                // III (amplifier 2) from mastery 3.
                player.addEffect(new MobEffectInstance(MobEffects.STRENGTH, 120 + mastery * 20, mastery >= 3 ? 2 : 1));
                player.addEffect(new MobEffectInstance(MobEffects.SPEED, 120 + mastery * 20, 1));
                level.sendParticles(ParticleTypes.SOUL_FIRE_FLAME, player.getX(), player.getY(.6), player.getZ(), 28, .45, .7, .45, .08);
                level.playSound(null, player.blockPosition(), SoundEvents.WITHER_SPAWN, SoundSource.PLAYERS, .35f, 1.55f);
                return true;
            }
            case WARDEN -> {
                player.addEffect(new MobEffectInstance(MobEffects.RESISTANCE, 160 + mastery * 30, mastery >= 3 ? 2 : 1));
                // The Absorption amplifier is 1 plus mastery/2 with integer division: mastery 1
                // gives amplifier 1 and mastery 3 gives 2.
                player.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 200 + mastery * 30, 1 + mastery / 2));
                level.sendParticles(ParticleTypes.TOTEM_OF_UNDYING, player.getX(), player.getY(.7), player.getZ(), 34, .55, .8, .55, .12);
                level.playSound(null, player.blockPosition(), SoundEvents.BEACON_ACTIVATE, SoundSource.PLAYERS, .8f, .85f);
                return true;
            }
            case RIFT -> {
                Vec3 look = player.getLookAngle();
                double distance = 5.0 + mastery;
                // The dash scales the horizontal look vector by 5 plus mastery blocks and the
                // vertical part by 2, limited to at most one block down; looking level at mastery
                // 2 moves 7 blocks.
                Vec3 movement = new Vec3(look.x * distance, Math.max(-1.0, look.y * 2.0), look.z * distance);
                // The collision test checks the player's box only at the destination.
                if (!level.noCollision(player, player.getBoundingBox().move(movement))) {
                    player.sendSystemMessage(Component.translatable("message.soulforgedarsenal.rift_blocked").withStyle(ChatFormatting.RED));
                    level.playSound(null, player.blockPosition(), SoundEvents.NOTE_BLOCK_BASS.get(), SoundSource.PLAYERS, .55f, .65f);
                    return false;
                }
                // The first particles mark the departure point; the second burst is read after the
                // teleport and so appears at the arrival point.
                level.sendParticles(ParticleTypes.PORTAL, player.getX(), player.getY(.5), player.getZ(), 24, .35, .6, .35, .3);
                player.teleportTo(player.getX() + movement.x, player.getY() + movement.y, player.getZ() + movement.z);
                level.sendParticles(ParticleTypes.REVERSE_PORTAL, player.getX(), player.getY(.5), player.getZ(), 32, .35, .6, .35, .25);
                level.playSound(null, player.blockPosition(), SoundEvents.ENDERMAN_TELEPORT, SoundSource.PLAYERS, .8f, 1.15f);
                return true;
            }
            default -> { return false; }
        }
    }

    @Override
    public boolean isFoil(ItemStack stack) { return path != null || SoulWeaponData.readyToEvolve(stack) || super.isFoil(stack); }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
                                Consumer<Component> tooltip, TooltipFlag flag) {
        tooltip.accept(Component.translatable("tooltip.soulforgedarsenal.souls", SoulWeaponData.souls(stack),
                path == null ? SAConfig.EVOLUTION_SOULS.get() : "∞").withStyle(ChatFormatting.AQUA));
        tooltip.accept(Component.translatable("tooltip.soulforgedarsenal.kills", SoulWeaponData.kills(stack))
                .withStyle(ChatFormatting.DARK_GRAY));
        if (path == null) {
            // The lower bound of 1 keeps the division below from dividing by zero when the config
            // value is 0 or negative.
            int required = Math.max(1, SAConfig.EVOLUTION_SOULS.get());
            // A ten-segment gauge, rounded and clamped to 0..10: 37 souls of 100 rounds 3.7 to 4
            // filled diamonds, and any surplus still shows 10.
            int filled = Math.max(0, Math.min(10, Math.round(SoulWeaponData.souls(stack) * 10f / required)));
            tooltip.accept(Component.literal("◆".repeat(filled) + "◇".repeat(10 - filled))
                    .withStyle(SoulWeaponData.readyToEvolve(stack) ? ChatFormatting.GOLD : ChatFormatting.AQUA));
            tooltip.accept(Component.translatable(SoulWeaponData.readyToEvolve(stack)
                    ? "tooltip.soulforgedarsenal.evolution_ready" : "tooltip.soulforgedarsenal.dormant")
                    .withStyle(SoulWeaponData.readyToEvolve(stack) ? ChatFormatting.GOLD : ChatFormatting.GRAY));
        } else {
            tooltip.accept(Component.translatable("tooltip.soulforgedarsenal.family." + family.id()).withStyle(ChatFormatting.GRAY));
            tooltip.accept(Component.translatable(path.translationKey()).withStyle(path.color()));
            tooltip.accept(Component.translatable("tooltip.soulforgedarsenal.mastery", SoulWeaponData.mastery(stack))
                    .withStyle(ChatFormatting.LIGHT_PURPLE));
            tooltip.accept(Component.translatable("tooltip.soulforgedarsenal.ability." + path.id()).withStyle(ChatFormatting.DARK_GRAY));
        }
        // The rune line appears for both dormant and evolved weapons, showing either the
        // empty-socket text or the rune's name in its colour.
        RuneType rune = SoulWeaponData.rune(stack);
        tooltip.accept(rune == null
                ? Component.translatable("tooltip.soulforgedarsenal.rune_empty").withStyle(ChatFormatting.DARK_GRAY)
                : Component.translatable("tooltip.soulforgedarsenal.rune_filled", Component.translatable(rune.translationKey()))
                        .withStyle(rune.color()));
    }
}
