// Stand-in for Minecraft's LootParams (not the real game).
package net.minecraft.world.level.storage.loot;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;

public final class LootParams {
    private final ServerLevel level;

    private LootParams(ServerLevel level) { this.level = level; }

    public ServerLevel getLevel() { return level; }

    public static final class Builder {
        private final ServerLevel level;

        public Builder(ServerLevel level) { this.level = level; }

        /**
         * The param set is ignored; the game checks that its required parameters are present.
         */
        public LootParams create(LootContextParamSets set) { return new LootParams(level); }
    }
}
