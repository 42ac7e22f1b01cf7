/*
 * Defines the Soulforge, a block that faces one of four horizontal directions and opens an
 * evolution menu for a Soulforged weapon. Both use hooks pass to interact. On the server, interact
 * checks that the held item is a soul weapon that has not evolved and has enough souls. It then
 * opens a three-row chest menu backed by a SoulforgeOfferContainer, which is bound to the player,
 * the block position, the held stack and the weapon family. FACING is set at placement, chooses
 * one of two prebuilt outline shapes, and changes under rotation and mirroring.
 */
package dev.milavia.soulforgedarsenal.block;

import com.mojang.serialization.MapCodec;

import dev.milavia.soulforgedarsenal.forge.SoulforgeOfferContainer;
import dev.milavia.soulforgedarsenal.item.SoulWeaponItem;
import dev.milavia.soulforgedarsenal.weapon.SoulWeaponData;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class SoulforgeBlock extends HorizontalDirectionalBlock {
    /**
     * simpleCodec builds the codec from the constructor that takes Properties, so that constructor
     * has to keep its signature.
     */
    public static final MapCodec<SoulforgeBlock> CODEC = simpleCodec(SoulforgeBlock::new);
    public static final EnumProperty<Direction> FACING = HorizontalDirectionalBlock.FACING;

    /**
     * Box coordinates are in sixteenths of a block. The shape is a base, a narrower waist and a
     * wide top, and each part is longer along X than along Z.
     */
    private static final VoxelShape NORTH_SOUTH = Shapes.or(
            box(1, 0, 3, 15, 4, 13),
            box(3, 4, 5, 13, 11, 11),
            box(0, 11, 3, 16, 15, 13));
    /**
     * These are the same three boxes with X and Z swapped, used when the block faces east or west.
     */
    private static final VoxelShape EAST_WEST = Shapes.or(
            box(3, 0, 1, 13, 4, 15),
            box(5, 4, 3, 11, 11, 13),
            box(3, 11, 0, 13, 15, 16));

    public SoulforgeBlock(BlockBehaviour.Properties properties) {
        super(properties);
        registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected MapCodec<SoulforgeBlock> codec() {
        return CODEC;
    }

    private InteractionResult interact(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Only the server opens the menu. The client side just reports SUCCESS and does nothing
        // else.
        if (!(player instanceof ServerPlayer serverPlayer)) return InteractionResult.SUCCESS;
        ItemStack held = player.getItemInHand(hand);
        // Evolved weapons are refused along with non-weapons, so a weapon can use the forge only
        // before it has evolved.
        if (!(held.getItem() instanceof SoulWeaponItem weapon) || weapon.isEvolved()) {
            player.sendSystemMessage(Component.translatable("message.soulforgedarsenal.soulforge_requires_weapon"));
            return InteractionResult.CONSUME;
        }
        if (!SoulWeaponData.readyToEvolve(held)) {
            player.sendSystemMessage(Component.translatable("message.soulforgedarsenal.not_enough_souls", SoulWeaponData.souls(held)));
            return InteractionResult.CONSUME;
        }

        SoulWeaponData.weaponId(held);
        // The container receives the held stack itself rather than a copy.
        MenuProvider provider = new SimpleMenuProvider((id, inventory, menuPlayer) -> ChestMenu.threeRows(id, inventory,
                new SoulforgeOfferContainer(serverPlayer, pos, held, weapon.family())),
                Component.translatable("menu.soulforgedarsenal.soulforge"));
        serverPlayer.openMenu(provider);
        // A null player sends the sound to every nearby listener, including the player using the
        // forge.
        level.playSound(null, pos, SoundEvents.RESPAWN_ANCHOR_CHARGE, SoundSource.BLOCKS, 0.65F, 0.8F);
        return InteractionResult.CONSUME;
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return interact(state, level, pos, player, hand, hit);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // Use with an empty hand is routed through the main hand, so the checks in interact run on
        // the main-hand stack.
        return interact(state, level, pos, player, InteractionHand.MAIN_HAND, hit);
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // North and south lie on the Z axis. East and west use the other shape.
        return state.getValue(FACING).getAxis() == Direction.Axis.Z ? NORTH_SOUTH : EAST_WEST;
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The forge faces back toward the player who places it: a player looking north places it
        // facing south.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    public BlockState rotate(BlockState state, Rotation rotation) {
        return state.setValue(FACING, rotation.rotate(state.getValue(FACING)));
    }

    @Override
    public BlockState mirror(BlockState state, Mirror mirror) {
        return rotate(state, mirror.getRotation(state.getValue(FACING)));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }
}
