// Stand-in for Minecraft's LightningBolt (not the real game): a bolt entity.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public final class LightningBolt extends Entity {
    private boolean visualOnly;

    public LightningBolt(EntityType<LightningBolt> type, Level level) { super(type, level); }

    public void setVisualOnly(boolean visualOnly) { this.visualOnly = visualOnly; }
    public boolean isVisualOnly() { return visualOnly; }
}
