// Stand-in for Minecraft's MobEffectInstance (not the real game).
package net.minecraft.world.effect;

public final class MobEffectInstance {
    private final MobEffects effect;
    private final int duration;
    private final int amplifier;

    /**
     * Takes an enum, where the game takes a registered effect holder.
     */
    public MobEffectInstance(MobEffects effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public MobEffects getEffect() { return effect; }
    public int getDuration() { return duration; }
    public int getAmplifier() { return amplifier; }
}
