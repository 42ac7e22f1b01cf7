// Stand-in for Minecraft's LivingEntity (not the real game): health, effects and death.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;

public class LivingEntity extends Entity {
    private final Map<MobEffects, MobEffectInstance> effects = new HashMap<>();
    private float health;

    public LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        health = getMaxHealth();
    }

    public float getMaxHealth() { return getType().maxHealth; }
    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = Math.min(getMaxHealth(), health); }
    public void heal(float amount) { setHealth(health + amount); }

    @Override public boolean isAlive() { return super.isAlive() && health > 0; }

    /** Lowers health; at zero posts LivingDeathEvent on the FORGE bus and removes the entity. */
    public boolean hurt(DamageSource source, float amount) {
        // Damage is taken in full, with no armor, no invulnerability ticks and no cancelable
        // events, and death removes the entity at once. The game plays a death animation first.
        if (!isAlive()) return false;
        health = Math.max(0, health - amount);
        if (health <= 0) {
            BusGroup.DEFAULT.post(new LivingDeathEvent(this, source));
            discard();
        }
        return true;
    }

    public boolean addEffect(MobEffectInstance effect) {
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public MobEffectInstance getEffect(MobEffects effect) { return effects.get(effect); }

    public ItemStack getItemInHand(InteractionHand hand) { return ItemStack.EMPTY; }
    public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }
    public ItemStack getOffhandItem() { return getItemInHand(InteractionHand.OFF_HAND); }
}
