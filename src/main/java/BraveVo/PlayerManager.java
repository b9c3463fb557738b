/*
 * Forwards player events to arenas. Each join is offered to the arena Main returns for null, while
 * quits and deaths go only to the arena found for that player, which removes or eliminates them.
 */
package BraveVo;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerManager implements Listener {

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        if(Main.getInstance().getGameArena(null) != null) {
            Main.getInstance().getGameArena(null).addPlayer(event.getPlayer());
        }
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        if(Main.getInstance().getGameArena(event.getPlayer()) != null) {
            Main.getInstance().getGameArena(event.getPlayer()).removePlayer(event.getPlayer());
        }
    }

    @EventHandler
    public void onDeath(PlayerDeathEvent event) {
        if(Main.getInstance().getGameArena(event.getEntity()) != null) {
            Main.getInstance().getGameArena(event.getEntity()).eliminate(event.getEntity());
        }
    }
}
