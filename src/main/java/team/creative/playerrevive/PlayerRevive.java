/*
 * Mod entry point. Its constructor replaces the static CONFIG, read with Gson from
 * config/playerrevive.json under the working directory or built with defaults when that file is
 * absent, and registers the server's event handlers.
 */
package team.creative.playerrevive;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.Gson;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;

import team.creative.playerrevive.server.PlayerReviveServer;

@Mod(PlayerRevive.MODID)
public class PlayerRevive {
    
    public static final String MODID = "playerrevive";
    
    public static PlayerReviveConfig CONFIG;
    
    public PlayerRevive() throws IOException {
        Path file = Path.of("config", MODID + ".json");
        CONFIG = Files.exists(file) ? new Gson().fromJson(Files.readString(file), PlayerReviveConfig.class) : new PlayerReviveConfig();
        MinecraftForge.EVENT_BUS.register(PlayerReviveServer.class);
    }
    
}
