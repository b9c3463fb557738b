// Stand-in for the Bukkit API.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

public interface PlayerDeathEvent {
    Player getEntity();
}
