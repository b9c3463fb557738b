/*
 * A listener type that declares no event handlers.
 */
package BraveVo;

import org.bukkit.event.Listener;

public class MultiArenaHandler implements Listener {
}
