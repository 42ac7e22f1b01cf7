// Stand-in for Forge's ModList (not the real Forge): the ids of the mods the loader found.
package net.minecraftforge.fml;

import java.util.*;

public final class ModList {
    static final Set<String> LOADED = new LinkedHashSet<>();

    /**
     * Static here, where Forge reaches this check through ModList.get().
     */
    public static boolean isLoaded(String modId) { return LOADED.contains(modId); }

    private ModList() {}
}
