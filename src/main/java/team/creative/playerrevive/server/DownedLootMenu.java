/*
 * Lays out a menu with a 54-cell top grid over the wrapped container, followed by the viewer's 27
 * inventory slots and 9 hotbar slots. Container entries fill the grid in index order, and any grid
 * cells left over point at FILLER, which never holds anything. ReadOnlySlot refuses placement and
 * forwards only stacks for which m_41619_ holds, so the grid can be cleared but not filled.
 * m_7648_ moves stacks from the grid into the player range, and the validity check and close both
 * delegate to the container.
 */
package team.creative.playerrevive.server;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class DownedLootMenu extends AbstractContainerMenu {
    
    private final Container container;
    
    private static final int ROWS = 4;
    private static final int COLUMNS = 9;
    private static final int BASE_SLOTS = 36;
    private static final int ARMOR_SLOTS = 4;
    private static final int OFFHAND_SLOTS = 1;
    /**
     * Size of the top grid, six rows of COLUMNS, so the player's slots always start at index 54.
     */
    private static final int TOP_MAX_SLOTS = 54;
    
    // filler container for visual empty slots
    private static final Container FILLER = new Container() {
        // FILLER reports size 1, returns f_41583_ for every read, ignores writes and rejects every
        // stack, so all filler slots can share index 0 without holding state.
        @Override
        public int m_6643_() {
            return 1;
        }
        
        @Override
        public boolean m_7983_() {
            return true;
        }
        
        @Override
        public ItemStack m_8020_(int index) {
            return ItemStack.f_41583_;
        }
        
        @Override
        public ItemStack m_7407_(int index, int count) {
            return ItemStack.f_41583_;
        }
        
        @Override
        public ItemStack m_8016_(int index) {
            return ItemStack.f_41583_;
        }
        
        @Override
        public void m_6836_(int index, ItemStack stack) {}
        
        @Override
        public void m_6596_() {}
        
        @Override
        public boolean m_6542_(Player player) {
            return true;
        }
        
        @Override
        public void m_6211_() {}
        
        @Override
        public void m_5856_(Player player) {}
        
        @Override
        public void m_5785_(Player player) {}
        
        @Override
        public boolean m_7013_(int index, ItemStack stack) {
            return false;
        }
    };
    
    public DownedLootMenu(int windowId, Inventory playerInv, Container container) {
        super(MenuType.f_39962_, windowId);
        this.container = container;
        
        container.m_5856_(playerInv.f_35978_);
        
        // Capped at 54: a container reporting 60 entries gets slots for indices 0..53 only.
        // Example position: index 40 is row 4, column 4, at x 8+4*18=80 and y 18+4*18=90.
        int total = Math.min(container.m_6643_(), TOP_MAX_SLOTS);
        for (int i = 0; i < total; i++) {
            int row = i / COLUMNS;
            int col = i % COLUMNS;
            this.m_38897_(new ReadOnlySlot(container, i, 8 + col * 18, 18 + row * 18));
        }
        
        // fill empty slots in top area
        for (int i = total; i < TOP_MAX_SLOTS; i++) {
            // With total 44 (41 base entries plus 3 curios), cells 44..53 become filler, keeping
            // the player slot indices fixed.
            int row = i / COLUMNS;
            int col = i % COLUMNS;
            this.m_38897_(new ReadOnlySlot(FILLER, 0, 8 + col * 18, 18 + row * 18));
        }
        
        // player inventory
        for (int row = 0; row < 3; ++row)
            for (int col = 0; col < COLUMNS; ++col)
                this.m_38897_(new Slot(playerInv, col + row * COLUMNS + 9, 8 + col * 18, 84 + 56 + row * 18));
        
        // hotbar
        for (int col = 0; col < COLUMNS; ++col)
            this.m_38897_(new Slot(playerInv, col, 8 + col * 18, 84 + 114));
    }
    
    @Override
    public boolean m_6875_(Player player) {
        return container.m_6542_(player);
    }
    
    @Override
    public ItemStack m_7648_(Player player, int index) {
        // Only grid indices move anything; a click on a player or hotbar slot returns f_41583_.
        if (index < TOP_MAX_SLOTS) {
            Slot slot = this.f_38839_.get(index);
            if (slot == null || !slot.m_6657_()) return ItemStack.f_41583_;
            
            ItemStack stack = slot.m_7993_();
            ItemStack original = stack.m_41777_();
            
            int playerInvStart = TOP_MAX_SLOTS;
            int playerInvEnd = this.f_38839_.size();
            // The target range runs from 54 to the slot count, which is 90 with this layout; a
            // false result aborts with f_41583_.
            if (!this.m_38903_(stack, playerInvStart, playerInvEnd, false)) return ItemStack.f_41583_;
            
            if (stack.m_41619_()) {
                // This clear reaches the container only if f_41583_ passes ReadOnlySlot.m_5852_'s
                // m_41619_ check.
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }
            return original;
        }
        
        return ItemStack.f_41583_;
    }
    
    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        container.m_5785_(player);
        container.m_6596_();
        if (player instanceof ServerPlayer sp)
            sp.f_36095_.m_38946_();
    }
    
    /**
     * m_5857_ is always false, so nothing can be placed, and m_5852_ drops any stack failing
     * m_41619_.
     */
    private static class ReadOnlySlot extends Slot {
        
        public ReadOnlySlot(Container container, int slot, int x, int y) {
            super(container, slot, x, y);
        }
        
        @Override
        public boolean m_5857_(ItemStack stack) {
            return false;
        }
        
        @Override
        public void m_5852_(ItemStack stack) {
            if (stack.m_41619_()) super.m_5852_(ItemStack.f_41583_);
        }
        
        @Override
        public void m_142406_(Player player, ItemStack stack) {
            super.m_142406_(player, stack);
            this.f_40218_.m_6596_();
        }
    }
    
}
