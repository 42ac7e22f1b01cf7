// Stand-in for Minecraft's ParticleTypes (not the real game): particles are printed, not drawn.
package net.minecraft.core.particles;

public enum ParticleTypes {
    DAMAGE_INDICATOR, CRIT, SWEEP_ATTACK, SOUL_FIRE_FLAME, TOTEM_OF_UNDYING, PORTAL, REVERSE_PORTAL
}
