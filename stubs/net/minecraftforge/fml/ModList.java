// Stand-in for Forge 1.20.1's ModList: the ids of the mods that the host loaded.
package net.minecraftforge.fml;

import java.util.HashSet;
import java.util.Set;

public class ModList {
    
    private static final ModList INSTANCE = new ModList();
    
    public final Set<String> loadedIds = new HashSet<>();
    
    public static ModList get() {
        return INSTANCE;
    }
    
    public boolean isLoaded(String modId) {
        return loadedIds.contains(modId);
    }
}
