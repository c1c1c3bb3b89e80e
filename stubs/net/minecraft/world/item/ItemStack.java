// Stand-in for Minecraft 1.20.1's ItemStack; item stacks carry no tags here.
package net.minecraft.world.item;

public class ItemStack {
    
    public static final ItemStack f_41583_ = new ItemStack(null, 0);
    
    private final Item item;
    private int count;
    
    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }
    
    public static boolean m_150942_(ItemStack a, ItemStack b) {
        return a.item == b.item;
    }
    
    public ItemStack m_41777_() {
        return m_41619_() ? f_41583_ : new ItemStack(item, count);
    }
    
    public boolean m_41619_() {
        return this == f_41583_ || item == null || count <= 0;
    }
    
    /**
     * Gives null for the empty stack; Minecraft gives air.
     */
    public Item m_41720_() {
        return item;
    }
    
    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }
    
    public ItemStack m_41620_(int amount) {
        int taken = Math.min(amount, m_41613_());
        count -= taken;
        return new ItemStack(item, taken);
    }
    
    public void m_41764_(int count) {
        this.count = count;
    }
    
    /**
     * Fixed at 64; Minecraft takes the item's own limit.
     */
    public int m_41741_() {
        return 64;
    }
}
