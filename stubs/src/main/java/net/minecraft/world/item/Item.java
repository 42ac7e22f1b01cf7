// Stand-in for Minecraft's Item (not the real game).
package net.minecraft.world.item;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

public class Item {
    private final String descriptionId;
    private final int maxStackSize;
    private final int maxDamage;
    private final float attackDamage;

    public Item(Properties properties) {
        if (properties.id == null) throw new IllegalStateException("Item id not set");
        this.descriptionId = (properties.blockPrefix ? "block." : "item.") + properties.id.location().getNamespace() + "." + properties.id.location().getPath();
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.attackDamage = properties.attackDamage;
    }

    public String getDescriptionId() { return descriptionId; }
    public int getDefaultMaxStackSize() { return maxStackSize; }
    public int getMaxDamage() { return maxDamage; }
    /** The attack damage the held item adds to a player's base 1. */
    public float getAttackDamage() { return attackDamage; }
    public ItemStack getDefaultInstance() { return new ItemStack(this); }

    public void hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {}
    public InteractionResult use(Level level, Player player, InteractionHand hand) { return InteractionResult.PASS; }
    public boolean isFoil(ItemStack stack) { return false; }
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {}

    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {};
    }

    public static class Properties {
        private ResourceKey<Item> id;
        private int maxStackSize = 64;
        private int maxDamage;
        private float attackDamage;
        private boolean blockPrefix;

        public Properties setId(ResourceKey<Item> id) { this.id = id; return this; }
        public Properties stacksTo(int size) { this.maxStackSize = size; return this; }
        /**
         * The rarity is dropped in this stub, while the game stores it on the item as a component.
         */
        public Properties rarity(Rarity rarity) { return this; }
        public Properties useBlockDescriptionPrefix() { this.blockPrefix = true; return this; }

        /**
         * The speed argument is ignored in this stub; the game uses it for the sword's attack
         * speed modifier.
         */
        public Properties sword(ToolMaterial material, float damage, float speed) {
            this.maxDamage = material.durability();
            this.maxStackSize = 1;
            this.attackDamage = damage + material.attackDamageBonus();
            return this;
        }
    }
}
