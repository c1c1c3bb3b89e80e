// Stand-in for Minecraft 1.20.1's Slot.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    
    public final Container f_40218_;
    private final int f_40217_;
    
    /**
     * The x and y arguments are ignored here, unlike Minecraft's Slot, which stores them as
     * fields.
     */
    public Slot(Container container, int index, int x, int y) {
        this.f_40218_ = container;
        this.f_40217_ = index;
    }
    
    public boolean m_5857_(ItemStack stack) {
        return true;
    }
    
    public void m_5852_(ItemStack stack) {
        f_40218_.m_6836_(f_40217_, stack);
        m_6654_();
    }
    
    public void m_142406_(Player player, ItemStack stack) {
        m_6654_();
    }
    
    public boolean m_6657_() {
        return !m_7993_().m_41619_();
    }
    
    public ItemStack m_7993_() {
        return f_40218_.m_8020_(f_40217_);
    }
    
    public void m_6654_() {
        f_40218_.m_6596_();
    }
    
    public ItemStack m_6201_(int amount) {
        return f_40218_.m_7407_(f_40217_, amount);
    }
}
