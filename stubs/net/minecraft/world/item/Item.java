// Stand-in for Minecraft 1.20.1's Item: its id lives in BuiltInRegistries.f_257033_.
package net.minecraft.world.item;

public class Item {}
