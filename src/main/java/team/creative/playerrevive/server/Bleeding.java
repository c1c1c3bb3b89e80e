package team.creative.playerrevive.server;

/**
 * Whether one player lies downed; set once the player would have died.
 */
public class Bleeding {
    
    private boolean bleeding;
    
    public boolean isBleeding() {
        return bleeding;
    }
    
    public void knockOut() {
        bleeding = true;
    }
    
}
