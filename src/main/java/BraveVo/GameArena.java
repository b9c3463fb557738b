package BraveVo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class GameArena {
    private final String name;
    private final List<Player> players = new ArrayList<>();
    private final int taskId;

    public GameArena(File mapFile) {
        this(mapFile, 0);
    }

    public GameArena(File mapFile, int setupDelaySeconds) {
        name = mapFile.getName().replace(".yml", "");
        taskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), this::tick, setupDelaySeconds * 20L, 20);
    }

    public String getName() {
        return name;
    }

    public boolean hasPlayer(Player player) {
        return players.contains(player);
    }

    public void stopImmediately() {
        Bukkit.getScheduler().cancelTask(taskId);
        players.clear();
    }

    private void tick() {
    }
}
