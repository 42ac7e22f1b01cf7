/*
 * Keeps a soulforged weapon's state (id, souls, kills, chosen path and socketed rune) in one
 * compound under the "Soulforged" root of the stack's data. Each mutator fetches that compound
 * through data(), changes it and writes it back with save() in the same call. Souls drive the
 * evolution threshold and mastery, both measured against SAConfig.EVOLUTION_SOULS. evolve builds
 * the next-tier stack by copying the whole root data across, then stamping the path and making
 * sure an id exists.
 */
package dev.milavia.soulforgedarsenal.weapon;

import dev.milavia.soulforgedarsenal.compat.StackData;
import dev.milavia.soulforgedarsenal.config.SAConfig;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class SoulWeaponData {
    private static final String ROOT = "Soulforged";
    private static final String WEAPON_ID = "WeaponId";
    private static final String SOULS = "Souls";
    private static final String KILLS = "Kills";
    private static final String PATH = "Path";
    private static final String RUNE = "Rune";

    // Returns the stack's weapon id, assigning a fresh one if it is missing or malformed.
    public static UUID weaponId(final ItemStack stack) {
        final CompoundTag data = data(stack);
        final String stored = data.getStringOr(WEAPON_ID, "");
        // A missing key reads as the empty default, so a new weapon gets its id on first lookup.
        if (stored.isEmpty()) {
            final UUID created = UUID.randomUUID();
            data.putString(WEAPON_ID, created.toString());
            save(stack, data);
            return created;
        }
        try {
            return UUID.fromString(stored);
        } catch (final IllegalArgumentException ignored) {
            final UUID replacement = UUID.randomUUID();
            data.putString(WEAPON_ID, replacement.toString());
            save(stack, data);
            return replacement;
        }
    }

    // Counts a kill and adds souls; returns true only when this call crosses the evolution threshold.
    public static boolean addSouls(final ItemStack stack, final int amount) {
        final int before = souls(stack);
        final CompoundTag data = data(stack);
        // Clamped at zero so a negative amount cannot drive the count below 0, e.g. 10 souls plus
        // -30 stores 0.
        data.putInt(SOULS, Math.max(0, before + amount));
        // The kill count rises by one on every call, whatever the amount.
        data.putInt(KILLS, kills(stack) + 1);
        save(stack, data);
        // With a threshold of 500, going from 490 to 510 returns true, but a later call from 510
        // to 530 returns false.
        return before < SAConfig.EVOLUTION_SOULS.get() && souls(stack) >= SAConfig.EVOLUTION_SOULS.get();
    }

    public static int souls(final ItemStack stack) {
        return data(stack).getIntOr(SOULS, 0);
    }

    public static int kills(final ItemStack stack) {
        return data(stack).getIntOr(KILLS, 0);
    }

    public static boolean readyToEvolve(final ItemStack stack) {
        return souls(stack) >= SAConfig.EVOLUTION_SOULS.get();
    }

    // One mastery level per 250 souls beyond the evolution threshold, capped at 3.
    public static int mastery(final ItemStack stack) {
        // With a threshold of 500, 1020 souls gives 520 / 250 = 2; below the threshold the
        // negative quotient is clamped to 0.
        return Math.min(3, Math.max(0, (souls(stack) - SAConfig.EVOLUTION_SOULS.get()) / 250));
    }

    public static RuneType rune(final ItemStack stack) {
        // Yields null when no rune is socketed or the stored id matches none.
        return RuneType.byId(data(stack).getStringOr(RUNE, ""));
    }

    public static void socketRune(final ItemStack stack, final RuneType rune) {
        final CompoundTag data = data(stack);
        // Replaces any rune already socketed; rune must be non-null because its id is read here.
        data.putString(RUNE, rune.id());
        save(stack, data);
    }

    // Creates the evolved stack, carrying over all stored data and recording the chosen path.
    public static ItemStack evolve(final ItemStack source, final Item target, final SoulPath path) {
        final ItemStack result = new ItemStack(target);
        // Souls, kills, rune and id carry over; the copy keeps the two stacks from sharing one
        // tag.
        if (StackData.hasTag(source)) {
            StackData.setRoot(result, StackData.root(source).copy());
        }
        final CompoundTag data = data(result);
        data.putString(PATH, path.id());
        save(result, data);
        // Keeps the source's id when one exists, otherwise assigns a fresh one.
        weaponId(result);
        return result;
    }

    private static CompoundTag data(final ItemStack stack) {
        return StackData.getOrCreate(stack, ROOT);
    }

    private static void save(final ItemStack stack, final CompoundTag data) {
        StackData.set(stack, ROOT, data);
    }

    private SoulWeaponData() {
    }
}
