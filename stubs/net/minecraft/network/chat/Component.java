// Stand-in for the game's text components: a key read from the language files of the loaded mods.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;

public class Component {
    /**
     * Stand-in: the entries of the loaded mods' en_us.json, filled by host.Loader.
     */
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String key;
    private final Object[] args;

    private Component(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public static Component m_237115_(String key) {
        return new Component(key, new Object[0]);
    }

    public static Component m_237110_(String key, Object... args) {
        return new Component(key, args);
    }

    /**
     * The entry for the key, each %s taking the next argument; a key with no entry reads as the key.
     */
    public String getString() {
        String format = LANGUAGE.getOrDefault(key, key);
        StringBuilder text = new StringBuilder();
        int from = 0;
        for (Object arg : args) {
            // Only %s is filled here; the game also reads %1$s and %%.
            int at = format.indexOf("%s", from);
            if (at < 0) {
                break;
            }
            text.append(format, from, at).append(arg);
            from = at + 2;
        }
        return text.append(format.substring(from)).toString();
    }
}
