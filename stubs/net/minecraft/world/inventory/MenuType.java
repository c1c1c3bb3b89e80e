// Stand-in for Minecraft 1.20.1's MenuType.
package net.minecraft.world.inventory;

public class MenuType {
    
    public static final MenuType f_39962_ = new MenuType();
}
