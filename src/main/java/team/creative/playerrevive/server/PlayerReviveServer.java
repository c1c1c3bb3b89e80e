/*
 * Keeps a bleeding state per player and reacts to two Forge events. A server player's first death
 * is cancelled and marks them downed, and a server player interacting with a downed player gets a
 * menu built from that player. Both handlers share the static map, so an interaction opens nothing
 * until a death event has downed the target.
 */
package team.creative.playerrevive.server;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Downs dying players and opens the loot view on a downed one.
 */
public class PlayerReviveServer {
    
    private static final Map<Player, Bleeding> BLEEDING = new WeakHashMap<>();
    
    public static Bleeding getBleeding(Player player) {
        return BLEEDING.computeIfAbsent(player, p -> new Bleeding());
    }
    
    @SubscribeEvent
    public static void playerDied(LivingDeathEvent event) {
        // A player who is already bleeding is let die, so a second death goes through uncancelled.
        if (!(event.getEntity() instanceof ServerPlayer player) || getBleeding(player).isBleeding()) return;
        event.setCanceled(true);
        getBleeding(player).knockOut();
    }
    
    @SubscribeEvent
    public static void playerInteract(PlayerInteractEvent.EntityInteract event) {
        if (event.getEntity() instanceof ServerPlayer viewer && event.getTarget() instanceof Player target && getBleeding(target).isBleeding())
            viewer.m_5893_(new SimpleMenuProvider((id, inv, p) -> new DownedLootMenu(id, inv, new LootDownedContainer(target)), target.m_5446_()));
    }
    
}
