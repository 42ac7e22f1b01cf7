// Stand-in for Minecraft's Language (not the real game): en_us lang files on the classpath.
package net.minecraft.locale;

import java.util.*;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.resources.ResourceManager;

public final class Language {
    private static Map<String, String> strings;

    public static synchronized String format(String key, Object... args) {
        if (strings == null) {
            strings = new HashMap<>();
            ResourceManager.listJson("assets", "lang").forEach((id, json) -> {
                if (id.getPath().equals("en_us")) json.entrySet().forEach(entry -> strings.put(entry.getKey(), entry.getValue().getAsString()));
            });
        }
        String pattern = strings.get(key);
        if (pattern == null) return key;
        Object[] shown = new Object[args.length];
        for (int index = 0; index < args.length; index++)
            shown[index] = args[index] instanceof Component component ? component.getString() : String.valueOf(args[index]);
        // String.format accepts more specifiers than the game, which fills only %s, %n$s and %%.
        return String.format(pattern, shown);
    }

    private Language() {}
}
