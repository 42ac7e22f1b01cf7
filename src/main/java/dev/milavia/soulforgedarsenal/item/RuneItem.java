/*
 * An item that holds one rune type, set at construction. SoulWeaponItem.use reads it through
 * runeType() when socketing. Its tooltip has two lines: a general socket hint, and a line whose
 * key is built from the rune's id and which is coloured with the rune's colour.
 */
package dev.milavia.soulforgedarsenal.item;

import dev.milavia.soulforgedarsenal.weapon.RuneType;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

public final class RuneItem extends Item {
    private final RuneType runeType;

    public RuneItem(Properties properties, RuneType runeType) {
        super(properties);
        this.runeType = runeType;
    }

    public RuneType runeType() {
        return runeType;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
        tooltip.accept(Component.translatable("tooltip.soulforgedarsenal.rune.socket").withStyle(ChatFormatting.GRAY));
        tooltip.accept(Component.translatable("tooltip.soulforgedarsenal.rune." + runeType.id()).withStyle(runeType.color()));
    }
}
