// Stand-in for Minecraft's GameTestHelper (not the real game).
package net.minecraft.gametest.framework;

import net.minecraft.server.level.ServerLevel;

public final class GameTestHelper {
    private final ServerLevel level;
    private boolean succeeded;

    public GameTestHelper(ServerLevel level) { this.level = level; }

    public ServerLevel getLevel() { return level; }
    public void succeed() { succeeded = true; }
    public boolean hasSucceeded() { return succeeded; }

    /**
     * The game throws a GameTest exception here, not AssertionError.
     */
    public void assertTrue(boolean condition, String message) {
        if (!condition) throw new AssertionError(message);
    }
}
