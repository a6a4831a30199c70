// Stand-in for Minecraft's text component, read from the lang files.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;

public record Component(String key, Object... args) {
    public static final Map<String, String> LANG = new HashMap<>();

    public static Component translatable(String key, Object... args) {
        return new Component(key, args);
    }

    public String getString() {
        return String.format(LANG.getOrDefault(key, key), args);
    }
}
