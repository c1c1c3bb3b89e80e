// Stand-in for Minecraft 1.20.1's AbstractContainerMenu.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    
    public final List<Slot> f_38839_ = new ArrayList<>();
    public final int f_38840_;
    
    protected AbstractContainerMenu(MenuType type, int containerId) {
        this.f_38840_ = containerId;
    }
    
    protected Slot m_38897_(Slot slot) {
        f_38839_.add(slot);
        return slot;
    }
    
    public abstract boolean m_6875_(Player player);
    
    public abstract ItemStack m_7648_(Player player, int index);
    
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        int before = stack.m_41613_();
        for (int pass = 0; pass < 2; pass++)
            for (int i = 0; i < end - start && !stack.m_41619_(); i++) {
                Slot slot = f_38839_.get(reverse ? end - 1 - i : start + i);
                ItemStack there = slot.m_7993_();
                if (pass == 0 && !there.m_41619_() && ItemStack.m_150942_(stack, there) && there.m_41613_() < there.m_41741_()) {
                    int moved = Math.min(stack.m_41613_(), there.m_41741_() - there.m_41613_());
                    there.m_41764_(there.m_41613_() + moved);
                    stack.m_41764_(stack.m_41613_() - moved);
                    slot.m_6654_();
                } else if (pass == 1 && there.m_41619_() && slot.m_5857_(stack)) {
                    // Moves the whole stack into one slot, ignoring the slot's size limit that
                    // Minecraft honours.
                    slot.m_5852_(stack.m_41777_());
                    stack.m_41764_(0);
                }
            }
        return stack.m_41613_() < before;
    }
    
    public void m_6877_(Player player) {}
    
    /**
     * Does nothing here; Minecraft sends changed slots to listeners.
     */
    public void m_38946_() {}
}
