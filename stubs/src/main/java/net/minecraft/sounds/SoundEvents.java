// Stand-in for Minecraft's SoundEvents (not the real game): the sounds the mod plays.
package net.minecraft.sounds;

import java.util.function.Supplier;

public final class SoundEvents {
    public static final SoundEvent RESPAWN_ANCHOR_CHARGE = new SoundEvent("minecraft:block.respawn_anchor.charge");
    public static final SoundEvent SMITHING_TABLE_USE = new SoundEvent("minecraft:block.smithing_table.use");
    public static final SoundEvent ENCHANTMENT_TABLE_USE = new SoundEvent("minecraft:block.enchantment_table.use");
    public static final SoundEvent WITHER_SPAWN = new SoundEvent("minecraft:entity.wither.spawn");
    public static final SoundEvent BEACON_ACTIVATE = new SoundEvent("minecraft:block.beacon.activate");
    public static final SoundEvent ENDERMAN_TELEPORT = new SoundEvent("minecraft:entity.enderman.teleport");
    public static final SoundEvent UI_TOAST_CHALLENGE_COMPLETE = new SoundEvent("minecraft:ui.toast.challenge_complete");
    public static final SoundEvent CHEST_OPEN = new SoundEvent("minecraft:block.chest.open");
    /**
     * Each get() builds a new record here, so results are equal but not one shared sound.
     */
    public static final Supplier<SoundEvent> NOTE_BLOCK_BASS = () -> new SoundEvent("minecraft:block.note_block.bass");

    private SoundEvents() {}
}
