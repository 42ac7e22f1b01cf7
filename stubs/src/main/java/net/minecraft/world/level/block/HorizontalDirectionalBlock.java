// Stand-in for Minecraft's HorizontalDirectionalBlock (not the real game).
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public abstract class HorizontalDirectionalBlock extends Block {
    /**
     * Allows all six directions in this stub; the game's property allows only the horizontal ones.
     */
    public static final EnumProperty<Direction> FACING = EnumProperty.create("facing", Direction.class);

    protected HorizontalDirectionalBlock(Properties properties) { super(properties); }

    @Override
    protected abstract MapCodec<? extends HorizontalDirectionalBlock> codec();
}
