// Stand-in for the game's registries: values by id, in registration order.
package net.minecraft.core;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();

    /**
     * Stand-in: adds an entry, as the game and the loader do while registries are open.
     */
    public T register(ResourceLocation id, T value) {
        if (byId.putIfAbsent(id, value) != null) {
            throw new IllegalStateException("Already registered: " + id);
        }
        return value;
    }

    /**
     * Stand-in: empties the registry for a new game.
     */
    public void clear() {
        byId.clear();
    }

    public T m_7745_(ResourceLocation id) {
        return byId.get(id);
    }

    public boolean m_7804_(ResourceLocation id) {
        return byId.containsKey(id);
    }

    public Set<ResourceLocation> m_6566_() {
        return Collections.unmodifiableSet(byId.keySet());
    }

    public ResourceLocation m_7981_(T value) {
        for (Map.Entry<ResourceLocation, T> entry : byId.entrySet()) {
            if (Objects.equals(entry.getValue(), value)) {
                return entry.getKey();
            }
        }
        return null;
    }
}
