// Replacement of the Curios API: one curios inventory per entity, held in memory.
package top.theillusivec4.curios.api;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.util.LazyOptional;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

public class CuriosApi {
    
    private static final Map<LivingEntity, ICuriosItemHandler> INVENTORIES = new WeakHashMap<>();
    
    public static LazyOptional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        // Always present, with an empty slot map; the real Curios API may return an empty
        // optional.
        ICuriosItemHandler handler = INVENTORIES.computeIfAbsent(entity, e -> {
            Map<String, ICurioStacksHandler> curios = new LinkedHashMap<>();
            return () -> curios;
        });
        return LazyOptional.of(() -> handler);
    }
}
