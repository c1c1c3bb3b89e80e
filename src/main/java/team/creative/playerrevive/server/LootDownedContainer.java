/*
 * Exposes a target player's inventory as one flat Container. Indices 0..35 map to f_35974_, 36..39
 * to f_35975_, 40 to the first f_35976_ entry, and 41 onward to curio slots gathered once in the
 * constructor. Reads hide blacklisted item ids by reporting f_41583_, and removal is gated on that
 * read. Writes through m_6836_ can only clear an entry, and m_7013_ rejects every stack. m_6542_
 * keeps access open only while the target is in range and still bleeding.
 */
package team.creative.playerrevive.server;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.Container;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fml.ModList;

import team.creative.playerrevive.PlayerRevive;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

public class LootDownedContainer implements Container {
    private final Player target;
    private final Inventory inv;
    
    public static final int ITEMS = 36;
    public static final int ARMOR_START = ITEMS;
    public static final int ARMOR_COUNT = 4;
    public static final int OFFHAND_INDEX = 40;
    /**
     * There are 41 fixed entries (36 items, 4 armor, the offhand at OFFHAND_INDEX 40), and curio
     * entries start at this index.
     */
    public static final int BASE_SIZE = ITEMS + ARMOR_COUNT + 1;
    
    /**
     * One entry per curio slot, filled only during construction and never rebuilt, so curio slots
     * the target gains later are not exposed.
     */
    private final List<CurioRef> curiosRefs = new ArrayList<>();
    /**
     * Ids are lowercased with Locale.ROOT once, and null entries are skipped, so lookups in
     * isBlacklisted ignore case.
     */
    private final Set<String> blacklistCache = new HashSet<>();
    
    public LootDownedContainer(Player target) {
        this.target = target;
        this.inv = target.m_150109_();
        
        // Curios are included only when a loaded config enables them and the curios mod is
        // present; the reflective path runs only when the typed API attempt returns false.
        if (PlayerRevive.CONFIG != null && PlayerRevive.CONFIG.loot.includeCurios) {
            if (ModList.get().isLoaded("curios")) {
                if (!buildCuriosRefsApi()) buildCuriosRefsReflective();
            }
        }
        
        if (PlayerRevive.CONFIG != null && PlayerRevive.CONFIG.loot.blacklist != null) {
            for (String s : PlayerRevive.CONFIG.loot.blacklist)
                if (s != null) blacklistCache.add(s.toLowerCase(Locale.ROOT));
        }
    }
    
    @Override
    public int m_6643_() {
        // The size grows with the curio list: with 3 curio slots this is 41+3=44.
        return BASE_SIZE + curiosRefs.size();
    }
    
    @Override
    public boolean m_7983_() {
        // Reads go through m_8020_, so blacklisted entries are judged by the f_41583_ that method
        // substitutes.
        for (int i = 0; i < m_6643_(); i++)
            if (!m_8020_(i).m_41619_()) return false;
        return true;
    }
    
    @Override
    public ItemStack m_8020_(int index) {
        if (index < 0 || index >= m_6643_()) return ItemStack.f_41583_;
        ItemStack stack;
        // Index routing examples: 38 reads f_35975_ entry 38-36=2, 40 reads f_35976_ entry 0, and
        // 43 reads curiosRefs entry 43-41=2. For the three inventory lists, the list element
        // itself is returned.
        if (index < ITEMS) stack = inv.f_35974_.get(index);
        else if (index < ARMOR_START + ARMOR_COUNT) stack = inv.f_35975_.get(index - ARMOR_START);
        else if (index < BASE_SIZE) stack = inv.f_35976_.get(0);
        else stack = curiosRefs.get(index - BASE_SIZE).get();
        // A blacklisted item reads as f_41583_, which hides it from the menu and from m_8016_'s
        // check.
        if (isBlacklisted(stack)) return ItemStack.f_41583_;
        return stack;
    }
    
    @Override
    public ItemStack m_7407_(int index, int amount) {
        if (index < 0 || index >= m_6643_()) return ItemStack.f_41583_;
        ItemStack stack = m_8020_(index);
        // When amount is below m_41613_, m_41620_ works on the stored stack; otherwise the whole
        // entry goes through m_8016_. Example: with 16 items, amount 4 takes the split path, and
        // amount 16 or more takes the removal path.
        ItemStack old = amount < stack.m_41613_() ? stack.m_41620_(amount) : m_8016_(index);
        m_6596_();
        return old;
    }
    
    @Override
    public ItemStack m_8016_(int index) {
        // Returns f_41583_ without touching storage when the index is out of range or m_8020_'s
        // result satisfies m_41619_; m_8020_ substitutes f_41583_ for blacklisted items.
        if (index < 0 || index >= m_6643_() || m_8020_(index).m_41619_()) return ItemStack.f_41583_;
        ItemStack old;
        if (index < ITEMS) {
            old = inv.f_35974_.get(index);
            inv.f_35974_.set(index, ItemStack.f_41583_);
        } else if (index < ARMOR_START + ARMOR_COUNT) {
            int armorIndex = index - ARMOR_START;
            old = inv.f_35975_.get(armorIndex);
            inv.f_35975_.set(armorIndex, ItemStack.f_41583_);
        } else if (index < BASE_SIZE) {
            old = inv.f_35976_.get(0);
            inv.f_35976_.set(0, ItemStack.f_41583_);
        } else {
            CurioRef ref = curiosRefs.get(index - BASE_SIZE);
            old = ref.get();
            ref.set(ItemStack.f_41583_);
        }
        return old;
    }
    
    @Override
    public void m_6836_(int index, ItemStack stack) {
        if (index < 0 || index >= m_6643_()) return;
        // Any stack failing m_41619_ is ignored, so setting can only clear an entry, never place
        // an item.
        if (!stack.m_41619_()) return;
        if (index < ITEMS) inv.f_35974_.set(index, ItemStack.f_41583_);
        else if (index < ARMOR_START + ARMOR_COUNT) inv.f_35975_.set(index - ARMOR_START, ItemStack.f_41583_);
        else if (index < BASE_SIZE) inv.f_35976_.set(0, ItemStack.f_41583_);
        else curiosRefs.get(index - BASE_SIZE).set(ItemStack.f_41583_);
        m_6596_();
    }
    
    @Override
    public void m_6596_() {
        inv.m_6596_();
    }
    
    @Override
    public boolean m_6542_(Player player) {
        if (player == null || target == null) return false;
        // Access closes when m_20280_ between viewer and target exceeds 64; otherwise it lasts
        // only while the target's bleeding state reports isBleeding.
        if (player.m_20280_(target) > 64) return false;
        return PlayerReviveServer.getBleeding(target).isBleeding();
    }
    
    @Override
    public void m_6211_() {
        // Only the 36 entries of f_35974_ are reset; armor, offhand and curio entries keep their
        // items.
        for (int i = 0; i < ITEMS; i++)
            inv.f_35974_.set(i, ItemStack.f_41583_);
        m_6596_();
    }
    
    @Override
    public void m_5856_(Player player) {}
    
    @Override
    public void m_5785_(Player player) {}
    
    @Override
    public boolean m_7013_(int index, ItemStack stack) {
        return false;
    }
    
    private boolean isBlacklisted(ItemStack stack) {
        if (stack == null || stack.m_41619_()) return false;
        // The item's key comes from BuiltInRegistries.f_257033_.m_7981_ and is lowercased the same
        // way as the cached blacklist.
        String id = BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()).toString().toLowerCase(Locale.ROOT);
        return blacklistCache.contains(id);
    }
    
    /**
     * Same walk as buildCuriosRefsApi, but through reflection: getCuriosInventory, the
     * LazyOptional checks, getCurios, then getStacks, getSlots and the slot accessors for each
     * handler. The listed exceptions are swallowed, and refs added before a failure stay in the
     * list.
     */
    private void buildCuriosRefsReflective() {
        try {
            Class<?> curiosApi = Class.forName("top.theillusivec4.curios.api.CuriosApi");
            Method getCuriosInventory = curiosApi.getMethod("getCuriosInventory", LivingEntity.class);
            Object result = getCuriosInventory.invoke(null, target);
            
            Class<?> lazyOptCls = Class.forName("net.minecraftforge.common.util.LazyOptional");
            if (!lazyOptCls.isInstance(result)) return;
            
            Method isPresent = lazyOptCls.getMethod("isPresent");
            boolean present = (boolean) isPresent.invoke(result);
            if (!present) return;
            
            Method orElse = lazyOptCls.getMethod("orElse", Object.class);
            Object curiosHandler = orElse.invoke(result, (Object) null);
            if (curiosHandler == null) return;
            
            Method getCurios = curiosHandler.getClass().getMethod("getCurios");
            @SuppressWarnings("unchecked")
            Map<String, Object> curiosMap = (Map<String, Object>) getCurios.invoke(curiosHandler);
            if (curiosMap == null || curiosMap.isEmpty()) return;
            // Curio indices follow the map's values() iteration order, and each handler
            // contributes getSlots() consecutive entries.
            for (Object stacksHandler : curiosMap.values()) {
                Method getStacks = stacksHandler.getClass().getMethod("getStacks");
                Object dyn = getStacks.invoke(stacksHandler);
                Method getSlots = dyn.getClass().getMethod("getSlots");
                int slots = (int) getSlots.invoke(dyn);
                Method getStackInSlot = dyn.getClass().getMethod("getStackInSlot", int.class);
                Method setStackInSlot = dyn.getClass().getMethod("setStackInSlot", int.class, ItemStack.class);
                for (int i = 0; i < slots; i++)
                    curiosRefs.add(new CurioRef(dyn, getStackInSlot, setStackInSlot, i));
            }
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {}
    }
    
    /**
     * Returns false when the LazyOptional is absent or yields null, or on any Throwable, which
     * triggers the reflective fallback. A null or empty curio map returns true, so no fallback
     * runs and no curio slots are added.
     */
    private boolean buildCuriosRefsApi() {
        try {
            LazyOptional<ICuriosItemHandler> opt = CuriosApi.getCuriosInventory(target);
            if (!opt.isPresent()) return false;
            ICuriosItemHandler handler = opt.orElse(null);
            if (handler == null) return false;
            Map<String, ICurioStacksHandler> curios = handler.getCurios();
            if (curios == null || curios.isEmpty()) return true;
            for (ICurioStacksHandler stacksHandler : curios.values()) {
                IDynamicStackHandler dyn = stacksHandler.getStacks();
                int slots = dyn.getSlots();
                for (int i = 0; i < slots; i++)
                    curiosRefs.add(new CurioRef(dyn, i));
            }
            return true;
        } catch (Throwable t) {
            return false;
        }
    }
    
    /**
     * Points at one slot of a curio stack handler, in typed form (apiHandler) or reflective form
     * (dynHandler with getter and setter); a non-null apiHandler selects the branch that get and
     * set take.
     */
    private static class CurioRef {
        final Object dynHandler;
        final Method getter;
        final Method setter;
        final IDynamicStackHandler apiHandler;
        final int slot;
        
        CurioRef(Object dynHandler, Method getter, Method setter, int slot) {
            this.dynHandler = dynHandler;
            this.getter = getter;
            this.setter = setter;
            this.apiHandler = null;
            this.slot = slot;
        }
        
        CurioRef(IDynamicStackHandler apiHandler, int slot) {
            this.dynHandler = null;
            this.getter = null;
            this.setter = null;
            this.apiHandler = apiHandler;
            this.slot = slot;
        }
        
        ItemStack get() {
            if (apiHandler != null) return apiHandler.getStackInSlot(slot);
            try {
                Object val = getter.invoke(dynHandler, slot);
                // A reflective result that is not an ItemStack, or an access or invocation
                // failure, reads as f_41583_.
                return val instanceof ItemStack stack ? stack : ItemStack.f_41583_;
            } catch (IllegalAccessException | InvocationTargetException e) {
                return ItemStack.f_41583_;
            }
        }
        
        void set(ItemStack stack) {
            if (apiHandler != null) {
                apiHandler.setStackInSlot(slot, stack);
                return;
            }
            try {
                // Reflective write failures are swallowed, so a failed clear leaves the curio slot
                // unchanged and reports nothing.
                setter.invoke(dynHandler, slot, stack);
            } catch (IllegalAccessException | InvocationTargetException e) {}
        }
    }
}
