// Stand-in for Minecraft 1.20.1's Player.
package net.minecraft.world.entity.player;

import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;

public abstract class Player extends LivingEntity {
    
    private final Inventory f_36093_ = new Inventory(this);
    public final InventoryMenu f_36095_ = new InventoryMenu();
    public AbstractContainerMenu f_36096_ = f_36095_;
    private int containerCounter;
    
    protected Player(String name) {
        super(name);
    }
    
    public Inventory m_150109_() {
        return f_36093_;
    }
    
    public void m_5893_(MenuProvider provider) {
        if (f_36096_ != f_36095_) m_6915_();
        // The counter never wraps here; Minecraft's ServerPlayer cycles it through 1 to 100.
        f_36096_ = provider.m_7208_(++containerCounter, f_36093_, this);
    }
    
    public void m_6915_() {
        f_36096_.m_6877_(this);
        f_36096_ = f_36095_;
    }
}
