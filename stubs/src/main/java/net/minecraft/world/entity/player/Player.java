// Stand-in for Minecraft's Player (not the real game): inventory, cooldowns, chat and the attack path.
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.*;

import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stat;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    /** Stand-in: what reached the player, kept for tests to read. */
    public final List<Component> chat = new ArrayList<>();
    public final List<Component> actionBar = new ArrayList<>();
    public final Map<Stat<?>, Integer> stats = new HashMap<>();
    public AbstractContainerMenu containerMenu;
    private final Inventory inventory = new Inventory();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final Abilities abilities = new Abilities();
    private final String name;

    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
        setUUID(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
    }

    public Component getName() { return Component.literal(name); }
    public Inventory getInventory() { return inventory; }
    public ItemCooldowns getCooldowns() { return cooldowns; }
    public Abilities getAbilities() { return abilities; }

    @Override
    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelectedItem() : inventory.getItem(Inventory.SLOT_OFFHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        inventory.setItem(hand == InteractionHand.MAIN_HAND ? inventory.getSelectedSlot() : Inventory.SLOT_OFFHAND, stack);
    }

    public boolean addItem(ItemStack stack) { return inventory.add(stack); }

    public ItemEntity drop(ItemStack stack, boolean randomly) {
        // The item appears without motion, and randomly is ignored. The game's drop throws the
        // item forward in the look direction, or in a random direction when randomly is set.
        ItemEntity drop = new ItemEntity(level(), getX(), getEyePosition().y - .3, getZ(), stack);
        level().addFreshEntity(drop);
        return drop;
    }

    public void awardStat(Stat<?> stat) { stats.merge(stat, 1, Integer::sum); }

    /** Hurts the target with 1 + the held item's attack damage, then lets the item react to the hit. */
    public void attack(Entity target) {
        if (!(target instanceof LivingEntity living)) return;
        ItemStack held = getMainHandItem();
        // Damage is 1 plus the item's attack damage, with no attack-strength scaling, crits or
        // enchantments. The game reads the attack damage attribute instead.
        float damage = 1 + (held.isEmpty() ? 0 : held.getItem().getAttackDamage());
        if (living.hurt(level().damageSources().playerAttack(this), damage) && !held.isEmpty()) held.getItem().hurtEnemy(held, living, this);
    }

    public void sendSystemMessage(Component message) { displayClientMessage(message, false); }

    public void displayClientMessage(Component message, boolean onActionBar) {
        (onActionBar ? actionBar : chat).add(message);
        System.out.println("[" + (onActionBar ? "action bar " : "chat ") + name + "] " + message.getString());
    }
}
