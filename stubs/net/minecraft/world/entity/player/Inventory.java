// Stand-in for Minecraft 1.20.1's Inventory: main items, armour and offhand.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    
    public final List<ItemStack> f_35974_ = slots(36);
    public final List<ItemStack> f_35975_ = slots(4);
    public final List<ItemStack> f_35976_ = slots(1);
    public final Player f_35978_;
    private final List<List<ItemStack>> compartments = List.of(f_35974_, f_35975_, f_35976_);
    private int f_35981_;
    
    public Inventory(Player player) {
        this.f_35978_ = player;
    }
    
    private static List<ItemStack> slots(int size) {
        return new ArrayList<>(Collections.nCopies(size, ItemStack.f_41583_));
    }
    
    @Override
    public int m_6643_() {
        return 41;
    }
    
    @Override
    public boolean m_7983_() {
        return compartments.stream().flatMap(List::stream).allMatch(ItemStack::m_41619_);
    }
    
    @Override
    public ItemStack m_8020_(int index) {
        // Index 41 or above throws here; Minecraft's Inventory returns the empty stack.
        return index < 36 ? f_35974_.get(index) : index < 40 ? f_35975_.get(index - 36) : f_35976_.get(index - 40);
    }
    
    @Override
    public ItemStack m_7407_(int index, int count) {
        ItemStack stack = m_8020_(index);
        if (stack.m_41619_()) return ItemStack.f_41583_;
        ItemStack taken = stack.m_41620_(count);
        // Counts a change here; Minecraft's removeItem does not call setChanged.
        m_6596_();
        return taken;
    }
    
    @Override
    public ItemStack m_8016_(int index) {
        ItemStack stack = m_8020_(index);
        m_6836_(index, ItemStack.f_41583_);
        return stack;
    }
    
    @Override
    public void m_6836_(int index, ItemStack stack) {
        if (index < 36) f_35974_.set(index, stack);
        else if (index < 40) f_35975_.set(index - 36, stack);
        else f_35976_.set(index - 40, stack);
    }
    
    @Override
    public void m_6596_() {
        f_35981_++;
    }
    
    public int m_36072_() {
        return f_35981_;
    }
    
    @Override
    public boolean m_6542_(Player player) {
        // Skips Minecraft's check that the owner has not been removed.
        return player.m_20280_(f_35978_) <= 64;
    }
    
    @Override
    public void m_6211_() {
        compartments.forEach(list -> Collections.fill(list, ItemStack.f_41583_));
    }
}
