// Stand-in for Minecraft 1.20.1's Registry: values and their ids.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    
    private final Map<T, ResourceLocation> keys = new HashMap<>();
    
    /**
     * Never frozen here, unlike Minecraft's built-in registries.
     */
    public static <V, T extends V> T m_122965_(Registry<V> registry, ResourceLocation id, T value) {
        registry.keys.put(value, id);
        return value;
    }
    
    public ResourceLocation m_7981_(T value) {
        return keys.get(value);
    }
}
