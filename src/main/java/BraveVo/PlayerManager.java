package BraveVo;

import org.bukkit.event.Listener;

public class PlayerManager implements Listener {
}
