/*
 * JUnit tests that drive the mod through the Forge bus and the stubbed game classes. Before each
 * test the config is reloaded and the downed player gets bread, a helmet and a shield. The loot
 * helper posts a death, then an interaction, and returns the viewer's open menu, whose slots the
 * tests check for layout, taking, reach, blacklist hiding, curios, closing and refused insertion.
 */
package team.creative.playerrevive.server;

import static net.minecraftforge.common.MinecraftForge.EVENT_BUS;
import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.ModList;

import team.creative.playerrevive.PlayerRevive;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.common.inventory.CurioStacksHandler;

class PlayerReviveTest {
    
    /**
     * Registered once for the whole class in the shared stub registry, so blacklist entries match
     * ids such as minecraft:bread.
     */
    static final Item BREAD = item("bread"), HELMET = item("iron_helmet"), SHIELD = item("shield"), DIAMOND = item("diamond");
    
    /**
     * JUnit makes a new instance for each test, so the bleeding map, keyed by player, starts each
     * test with nobody downed.
     */
    final ServerPlayer downed = new ServerPlayer("Steve");
    final ServerPlayer viewer = new ServerPlayer("Alex");
    final Inventory inv = downed.m_150109_();
    
    static Item item(String path) {
        return Registry.m_122965_(BuiltInRegistries.f_257033_, new ResourceLocation("minecraft", path), new Item());
    }
    
    @BeforeEach
    void start() throws IOException {
        // Reloads CONFIG before each test, which undoes blacklist and curios changes made by
        // earlier tests while no config file is on disk.
        new PlayerRevive();
        inv.f_35974_.set(0, new ItemStack(BREAD, 5));
        inv.f_35975_.set(0, new ItemStack(HELMET, 1));
        inv.f_35976_.set(0, new ItemStack(SHIELD, 1));
    }
    
    static Item itemAt(AbstractContainerMenu menu, int index) {
        return menu.f_38839_.get(index).m_7993_().m_41720_();
    }
    
    AbstractContainerMenu loot() {
        EVENT_BUS.post(new LivingDeathEvent(downed));
        EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(viewer, downed));
        return viewer.f_36096_;
    }
    
    @Test
    void startLoadsConfigFile() throws IOException {
        // Resolved against the working directory, as PlayerRevive reads it; the finally block
        // removes the file so later tests get defaults.
        Path file = Files.createDirectories(Path.of("config")).resolve("playerrevive.json");
        Files.writeString(file, "{\"loot\": {\"includeCurios\": false, \"blacklist\": [\"minecraft:diamond\"]}}");
        try {
            new PlayerRevive();
        } finally {
            Files.delete(file);
        }
        assertFalse(PlayerRevive.CONFIG.loot.includeCurios);
        assertEquals(List.of("minecraft:diamond"), PlayerRevive.CONFIG.loot.blacklist);
    }
    
    @Test
    void deathDownsPlayer() {
        assertTrue(EVENT_BUS.post(new LivingDeathEvent(downed)));
        assertTrue(PlayerReviveServer.getBleeding(downed).isBleeding());
    }
    
    @Test
    void onlyBleedingPlayersOpenAndBleedingPlayersDie() {
        EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(viewer, downed));
        assertSame(viewer.f_36095_, viewer.f_36096_);
        // The first death downs the player; the second finds them bleeding and is not cancelled.
        EVENT_BUS.post(new LivingDeathEvent(downed));
        assertFalse(EVENT_BUS.post(new LivingDeathEvent(downed)));
    }
    
    @Test
    void interactOpensLootView() {
        AbstractContainerMenu menu = loot();
        assertInstanceOf(DownedLootMenu.class, menu);
        // Expects the downed player's main slot 0 at menu index 0, armour slot 0 at 36 and the
        // offhand at 40.
        assertEquals(90, menu.f_38839_.size());
        assertSame(BREAD, itemAt(menu, 0));
        assertSame(HELMET, itemAt(menu, 36));
        assertSame(SHIELD, itemAt(menu, 40));
    }
    
    @Test
    void takeMovesItemsToViewer() {
        AbstractContainerMenu menu = loot();
        assertEquals(5, menu.m_7648_(viewer, 0).m_41613_());
        assertTrue(inv.f_35974_.get(0).m_41619_());
        assertSame(BREAD, viewer.m_150109_().f_35974_.get(9).m_41720_());
        Slot helmet = menu.f_38839_.get(36);
        // Takes the helmet as a player would: remove one item through the slot, then report the
        // take.
        helmet.m_142406_(viewer, helmet.m_6201_(1));
        assertTrue(inv.f_35975_.get(0).m_41619_());
    }
    
    @Test
    void menuValidOnlyWithinReach() {
        AbstractContainerMenu menu = loot();
        // The downed player stays at the origin, so these positions give squared distances of 64
        // and 65, on either side of the reach limit.
        viewer.m_6034_(8, 0, 0);
        assertTrue(menu.m_6875_(viewer));
        viewer.m_6034_(8, 0, 1);
        assertFalse(menu.m_6875_(viewer));
    }
    
    @Test
    void blacklistedItemShowsEmpty() {
        // This entry differs from minecraft:bread only in case and is still expected to hide
        // bread, leaving the 5 bread in place.
        PlayerRevive.CONFIG.loot.blacklist = List.of("Minecraft:Bread");
        AbstractContainerMenu menu = loot();
        assertNull(itemAt(menu, 0));
        assertSame(HELMET, itemAt(menu, 36));
        assertTrue(menu.f_38839_.get(0).m_6201_(1).m_41619_());
        assertEquals(5, inv.f_35974_.get(0).m_41613_());
    }
    
    @Test
    void onlyBlacklistedItemsLeaveNothingToTake() {
        // With all three items hidden, the slot's container reports itself empty and
        // shift-clicking takes nothing.
        PlayerRevive.CONFIG.loot.blacklist = List.of("minecraft:bread", "minecraft:iron_helmet", "minecraft:shield");
        AbstractContainerMenu menu = loot();
        assertTrue(menu.f_38839_.get(0).f_40218_.m_7983_());
        assertTrue(menu.m_7648_(viewer, 0).m_41619_());
        assertEquals(5, inv.f_35974_.get(0).m_41613_());
    }
    
    @Test
    void curiosFollowOffhandWhenIncluded() {
        ModList.get().loadedIds.add("curios");
        CurioStacksHandler ring = new CurioStacksHandler(1);
        ring.setStackInSlot(0, new ItemStack(DIAMOND, 1));
        CuriosApi.getCuriosInventory(downed).orElse(null).getCurios().put("ring", ring);
        PlayerRevive.CONFIG.loot.includeCurios = false;
        assertNull(itemAt(loot(), 41));
        PlayerRevive.CONFIG.loot.includeCurios = true;
        // This second loot posts a death that is not cancelled, which changes nothing here, and
        // opens a fresh menu under the new setting.
        AbstractContainerMenu menu = loot();
        assertSame(DIAMOND, menu.m_7648_(viewer, 41).m_41720_());
        assertTrue(ring.getStackInSlot(0).m_41619_());
    }
    
    @Test
    void closeMarksInventoryChanged() {
        loot();
        int changes = inv.m_36072_();
        viewer.m_6915_();
        assertTrue(inv.m_36072_() > changes);
    }
    
    @Test
    void nothingGoesInAndNothingOverflows() {
        AbstractContainerMenu menu = loot();
        Slot slot = menu.f_38839_.get(1);
        ItemStack diamond = new ItemStack(DIAMOND, 1);
        // Slot 1 holds nothing; the test tries the check, a direct set and a container write, and
        // expects it to stay empty.
        assertFalse(slot.m_5857_(diamond));
        slot.m_5852_(diamond);
        slot.f_40218_.m_6836_(1, diamond);
        viewer.m_150109_().f_35974_.set(0, diamond);
        assertTrue(menu.m_7648_(viewer, 81).m_41619_());
        assertTrue(inv.f_35974_.get(1).m_41619_());
        assertSame(diamond, viewer.m_150109_().f_35974_.get(0));
        // Every main slot now holds the same full stack of 64, so the bread has nowhere to go and
        // stays with the downed player.
        Collections.fill(viewer.m_150109_().f_35974_, new ItemStack(DIAMOND, 64));
        assertTrue(menu.m_7648_(viewer, 0).m_41619_());
        assertEquals(5, inv.f_35974_.get(0).m_41613_());
    }
    
}
