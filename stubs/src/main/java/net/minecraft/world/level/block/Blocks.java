// Stand-in for Minecraft's Blocks (not the real game): the vanilla blocks the mod places.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    /**
     * These are plain default-property blocks here; the game's differ in strength, light and
     * sound.
     */
    public static final Block AIR = new Block(BlockBehaviour.Properties.of());
    public static final Block CRYING_OBSIDIAN = new Block(BlockBehaviour.Properties.of());
    public static final Block POLISHED_BLACKSTONE = new Block(BlockBehaviour.Properties.of());
    public static final Block GILDED_BLACKSTONE = new Block(BlockBehaviour.Properties.of());
    public static final Block POLISHED_BLACKSTONE_BRICKS = new Block(BlockBehaviour.Properties.of());
    public static final Block SOUL_LANTERN = new Block(BlockBehaviour.Properties.of());

    private Blocks() {}
}
