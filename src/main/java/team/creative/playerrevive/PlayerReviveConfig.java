/*
 * Settings that Gson fills from the JSON file; by default curios are included and nothing is
 * blacklisted.
 */
package team.creative.playerrevive;

import java.util.ArrayList;
import java.util.List;

public class PlayerReviveConfig {
    
    public Loot loot = new Loot();
    
    public static class Loot {
        
        public boolean includeCurios = true;
        
        public List<String> blacklist = new ArrayList<>();
        
    }
    
}
