/*
 * Offers three evolved versions of one dormant soul weapon, one per soul path, in slots 10, 13 and
 * 16 of a 27-slot container. Any removal goes through takeOffer. It first removes the matching
 * dormant weapon from the owner's inventory, found by weapon id. It then clears every slot and
 * sets a flag so no second offer can be taken. stillValid keeps the container usable only for its
 * owner, only while a Soulforge block still stands at the stored position, and only within eight
 * blocks of it.
 */
package dev.milavia.soulforgedarsenal.forge;

import dev.milavia.soulforgedarsenal.item.SoulWeaponItem;
import dev.milavia.soulforgedarsenal.registry.ModBlocks;
import dev.milavia.soulforgedarsenal.registry.ModItems;
import dev.milavia.soulforgedarsenal.weapon.SoulPath;
import dev.milavia.soulforgedarsenal.weapon.SoulWeaponData;
import dev.milavia.soulforgedarsenal.weapon.WeaponFamily;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Three-option offer container for the Soulforge. Taking one offer consumes the
 * dormant source weapon from the owner's inventory and clears the other offers.
 */
public final class SoulforgeOfferContainer extends SimpleContainer {
    private final ServerPlayer owner;
    private final Level level;
    private final BlockPos forgePos;
    private final UUID sourceId;
    /**
     * Set once an offer has been handed out; after that every removal attempt returns an empty
     * stack.
     */
    private boolean selected;

    public SoulforgeOfferContainer(ServerPlayer owner, BlockPos forgePos, ItemStack source, WeaponFamily family) {
        super(27);
        this.owner = owner;
        this.level = owner.level();
        this.forgePos = forgePos.immutable();
        // Only the id of the source is kept, so the dormant weapon is looked up again in the
        // inventory at selection time rather than held as a stack.
        this.sourceId = SoulWeaponData.weaponId(source);
        // Each offer is built by SoulWeaponData.evolve from the source stack's data and the
        // evolved item registered for this family and path.
        setItem(10, SoulWeaponData.evolve(source, ModItems.evolved(family, SoulPath.TYRANT), SoulPath.TYRANT));
        setItem(13, SoulWeaponData.evolve(source, ModItems.evolved(family, SoulPath.WARDEN), SoulPath.WARDEN));
        setItem(16, SoulWeaponData.evolve(source, ModItems.evolved(family, SoulPath.RIFT), SoulPath.RIFT));
    }

    @Override
    public ItemStack removeItem(int slot, int amount) { return takeOffer(slot, amount); }

    @Override
    public ItemStack removeItemNoUpdate(int slot) { return takeOffer(slot, 1); }

    private ItemStack takeOffer(int slot, int amount) {
        ItemStack offer = getItem(slot);
        // Empty slots, non-weapon items and dormant weapons yield nothing, so only the three
        // evolved offers can start a selection.
        if (selected || amount <= 0 || !(offer.getItem() instanceof SoulWeaponItem weapon) || !weapon.isEvolved()) return ItemStack.EMPTY;
        // If the dormant source is no longer in the inventory, nothing is handed out and the
        // offers remain.
        if (!consumeSourceWeapon()) return ItemStack.EMPTY;
        selected = true;
        ItemStack result = offer.copy();
        // Exactly one item is returned, whatever amount the caller asked for.
        result.setCount(1);
        // Emptying every slot, the taken one included, leaves nothing for later clicks to pick up.
        for (int index = 0; index < getContainerSize(); index++) super.setItem(index, ItemStack.EMPTY);
        owner.level().playSound(null, owner.blockPosition(), SoundEvents.SMITHING_TABLE_USE, SoundSource.PLAYERS, 1f, .75f);
        return result;
    }

    private boolean consumeSourceWeapon() {
        for (int slot = 0; slot < owner.getInventory().getContainerSize(); slot++) {
            ItemStack candidate = owner.getInventory().getItem(slot);
            // Evolved weapons are skipped even when they carry the same id, so only the dormant
            // original is consumed.
            if (candidate.getItem() instanceof SoulWeaponItem weapon && !weapon.isEvolved()
                    && SoulWeaponData.weaponId(candidate).equals(sourceId)) {
                owner.getInventory().removeItem(slot, 1);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean stillValid(Player player) {
        // Squared distance to the block centre is compared with 64, i.e. a reach of 8 blocks.
        return player == owner && level.getBlockState(forgePos).is(ModBlocks.SOULFORGE.get())
                && player.distanceToSqr(forgePos.getX() + .5, forgePos.getY() + .5, forgePos.getZ() + .5) <= 64;
    }
}
