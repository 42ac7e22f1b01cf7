// Stand-in for Minecraft's ToolMaterial (not the real game).
package net.minecraft.world.item;

public record ToolMaterial(int durability, float attackDamageBonus) {
    public static final ToolMaterial IRON = new ToolMaterial(250, 2.0F);
    public static final ToolMaterial NETHERITE = new ToolMaterial(2031, 4.0F);
}
