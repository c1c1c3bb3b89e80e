// Stand-in for Minecraft 1.20.1's Entity.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;

public abstract class Entity {
    
    private final Component name;
    private double x;
    private double y;
    private double z;
    
    protected Entity(String name) {
        this.name = Component.m_237113_(name);
    }
    
    /**
     * Bare literal; Minecraft adds team formatting and hover text.
     */
    public Component m_5446_() {
        return name;
    }
    
    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
    
    public double m_20280_(Entity other) {
        double dx = x - other.x;
        double dy = y - other.y;
        double dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }
}
