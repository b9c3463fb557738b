/*
 * Runs an arena's rounds through three states, driven by a task that calls tick once a second. The
 * lobby counts down once at least MinPlayers wait. The game runs until its time ends or one player
 * is left alive. Stopping then waits ten seconds before it shuts the server down or resets and
 * re-adds the same players. The alive and eliminated lists together give the final ranking.
 */
package BraveVo;

import BraveVo.MessageHandler.Message;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class GameArena {
    private enum State { LOBBY, IN_GAME, STOPPING }

    private final String name;
    private final List<Player> players = new ArrayList<>();
    /**
     * Filled from players when the game starts; eliminate moves entries from here to eliminated.
     */
    private final List<Player> alive = new ArrayList<>();
    private final List<Player> eliminated = new ArrayList<>();
    private final FileConfiguration cfg = Main.getInstance().getConfig();
    private final int taskId;
    private State state = State.LOBBY;
    private int counter = cfg.getInt("LobbyTime_Seconds");

    public GameArena(File mapFile) {
        this(mapFile, 0);
    }

    public GameArena(File mapFile, int setupDelaySeconds) {
        name = mapFile.getName().replace(".yml", "");
        // Delay and period are in ticks, twenty per second; the id lets stopImmediately cancel the
        // task.
        taskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), this::tick, setupDelaySeconds * 20L, 20);
    }

    public String getName() {
        return name;
    }

    public boolean hasPlayer(Player player) {
        return players.contains(player);
    }

    public void addPlayer(Player player) {
        if(state != State.LOBBY || players.size() >= cfg.getInt("MaxPlayers")) {
            player.sendMessage(Main.getInstance().getPrefix() + Message.REFUSED.getMessage());
            return;
        }
        players.add(player);
        tell(Message.JOINED.getMessage().replace("%player%", player.getName()));
    }

    public void removePlayer(Player player) {
        players.remove(player);
        // A player who quits during the game lands in eliminated, so they keep a place in the
        // ranking.
        eliminate(player);
    }

    public void eliminate(Player player) {
        if(state == State.IN_GAME && alive.remove(player)) {
            // The newest death goes first, so after the survivors the ranking runs from the last
            // player to die to the first. A false result from remove keeps a player from being
            // added twice.
            eliminated.add(0, player);
        }
    }

    public void start() {
        if(state == State.LOBBY) {
            state = State.IN_GAME;
            alive.addAll(players);
            // With GameTime_Minutes 2 and GameTime_Seconds 30 this is 150, one per call of tick.
            counter = cfg.getInt("GameTime_Minutes") * 60 + cfg.getInt("GameTime_Seconds");
            tell(Message.STARTED.getMessage());
        }
    }

    public void stopImmediately() {
        Bukkit.getScheduler().cancelTask(taskId);
        players.clear();
    }

    private void tick() {
        if(state == State.LOBBY) {
            if(players.size() < cfg.getInt("MinPlayers")) {
                counter = cfg.getInt("LobbyTime_Seconds");
            } else if(counter == 0) {
                start();
            } else {
                // With LobbyTime_Seconds 30 this announces 30, 20, 10, 5, 4, 3, 2 and 1; start
                // follows one second after 1.
                if(counter % 10 == 0 || counter <= 5) {
                    tell(Message.COUNTDOWN.getMessage().replace("%seconds%", String.valueOf(counter)));
                }
                counter--;
            }
        } else if(state == State.IN_GAME && (--counter <= 0 || alive.size() <= 1)) {
            state = State.STOPPING;
            counter = 10;
            List<Player> ranking = new ArrayList<>(alive);
            ranking.addAll(eliminated);
            if(!ranking.isEmpty()) {
                tell(Message.WINNER.getMessage().replace("%player%", ranking.get(0).getName()));
            }
            double[] rewards = {Utils.money1, Utils.money2, Utils.money3};
            for(int place = 0; Utils.economyEnabled && place < Math.min(rewards.length, ranking.size()); place++) {
                Utils.loadReward(ranking.get(place), rewards[place]);
                ranking.get(place).sendMessage(Main.getInstance().getPrefix() + Message.REWARD.getMessage().replace("%money%", String.valueOf(rewards[place])));
            }
        } else if(state == State.STOPPING && --counter == 0) {
            if(cfg.getBoolean("ServerRestartOnEnd")) {
                Bukkit.shutdown();
                return;
            }
            // Copied before clearing so that each player is re-added through addPlayer, which
            // checks MaxPlayers and announces the join again.
            List<Player> round = new ArrayList<>(players);
            players.clear();
            alive.clear();
            eliminated.clear();
            state = State.LOBBY;
            counter = cfg.getInt("LobbyTime_Seconds");
            round.forEach(this::addPlayer);
        }
    }

    private void tell(String message) {
        for(Player player : players) {
            player.sendMessage(Main.getInstance().getPrefix() + message);
        }
    }
}
