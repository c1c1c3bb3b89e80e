/*
 * Runs the mod once outside the game: Steve gets bread, a chestplate and a shield. His death is
 * posted to the Forge bus, where the mod cancels it and marks him downed, so Alex's interaction
 * with him then opens a loot menu. The example prints which of the menu's first 54 slots hold
 * items, shift-clicks menu slot 4, shows where Steve's bread now sits and closes the menu.
 */
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

import team.creative.playerrevive.PlayerRevive;

public class LootExample {
    
    public static void main(String[] args) throws Exception {
        new PlayerRevive();
        ServerPlayer steve = new ServerPlayer("Steve");
        ServerPlayer alex = new ServerPlayer("Alex");
        // Alex stands at (3, 0, 4), a squared distance of 9 + 16 = 25 from Steve, who stays at the
        // origin.
        alex.m_6034_(3, 0, 4);
        steve.m_150109_().f_35974_.set(4, new ItemStack(item("bread"), 12));
        steve.m_150109_().f_35975_.set(2, new ItemStack(item("iron_chestplate"), 1));
        steve.m_150109_().f_35976_.set(0, new ItemStack(item("shield"), 1));
        
        // Prints true, because the first death of a player who is not yet bleeding is cancelled.
        System.out.println("Steve's death cancelled: " + MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(steve)));
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(alex, steve));
        AbstractContainerMenu menu = alex.f_36096_;
        System.out.println("Alex opened " + menu.getClass().getSimpleName() + ":");
        for (int i = 0; i < 54; i++)
            if (menu.f_38839_.get(i).m_6657_()) System.out.println("  slot " + i + ": " + show(menu.f_38839_.get(i).m_7993_()));
        
        menu.m_7648_(alex, 4);
        System.out.println("Shift-clicked slot 4: Steve's slot 4 holds " + show(steve.m_150109_().f_35974_.get(4)) + ", Alex's slot 9 " + show(alex.m_150109_().f_35974_.get(9)));
        alex.m_6915_();
    }
    
    static Item item(String path) {
        return Registry.m_122965_(BuiltInRegistries.f_257033_, new ResourceLocation("minecraft", path), new Item());
    }
    
    static String show(ItemStack stack) {
        return stack.m_41619_() ? "nothing" : stack.m_41613_() + " " + BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_());
    }
    
}
