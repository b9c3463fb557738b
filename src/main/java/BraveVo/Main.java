/*
 * Starts the minigame plugin and keeps track of its arenas. onEnable stores a static instance,
 * registers the player listener and the bravevo command, loads the configuration and caches the
 * message prefix, then loads the arenas. Utils.multiArenaEnabled picks one of two modes. Single
 * mode keeps one GameArena in a field, chosen at random from Maps or named by StartMap. Multi mode
 * caches one arena per Maps/<name>.yml in a map keyed by name. onDisable stops every live arena at
 * once.
 */
package BraveVo;

import BraveVo.MessageHandler.Message;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    /**
     * Assigned first in onEnable, so getInstance returns null before the plugin is enabled.
     */
    private static Main instance;
    private GameArena gameArena;
    private PlayerManager playerManager;
    /**
     * Keys are map file names without ".yml"; entries are only added in multi-arena mode.
     */
    private Map<String, GameArena> arenaList = new HashMap<>();
    private String prefix;

    @SuppressWarnings("deprecation")
    public void onEnable() {
        instance = this;

        getDataFolder().mkdirs();

        Bukkit.getPluginManager().registerEvents(this.playerManager = new PlayerManager(), this);
        getCommand("bravevo").setExecutor(new Commands());
        // Must run before the prefix lookup, the multi-arena check and loadMap, because each of
        // them reads values this call sets.
        Utils.loadConfiguration();
        prefix = Message.PREFIX.getMessage();

        if(Utils.multiArenaEnabled) {
            Bukkit.getPluginManager().registerEvents(new MultiArenaHandler(), this);
        }

        loadMap();
    }

    public void onDisable() {
        if(this.gameArena != null) {
            this.gameArena.stopImmediately();
        }

        for(GameArena gameArena : arenaList.values()) {
            gameArena.stopImmediately();
        }
    }

    public static Main getInstance() {
        return instance;
    }

    public PlayerManager getPlayerManager() {
        return playerManager;
    }

    public String getPrefix() {
        return prefix;
    }

    /**
     * A null player, or single mode, yields the single arena. Otherwise the first cached arena
     * holding the player is returned, or null if no arena holds them.
     */
    public GameArena getGameArena(Player player) {
        if(player == null) {
            return this.gameArena;
        }
        if(!Utils.multiArenaEnabled) {
            return this.gameArena;
        }

        for(GameArena gameArena : arenaList.values()) {
            if(gameArena.hasPlayer(player)) {
                return gameArena;
            }
        }

        return null;
    }

    /**
     * In single mode the name is ignored. Otherwise a cached arena is reused; if none is cached,
     * Maps/<name>.yml is loaded once and cached. A name with no file returns null; for example
     * "Desert" loads Maps/Desert.yml only on its first lookup.
     */
    public GameArena getArenaByName(String name) {
        if(!Utils.multiArenaEnabled) {
            return this.gameArena;
        }

        if(arenaList.containsKey(name)) {
            return arenaList.get(name);
        }

        File mapFile = new File(getInstance().getDataFolder(), "Maps/" + name + ".yml");

        if(!mapFile.exists()) {
            return null;
        }

        GameArena gameArena = new GameArena(mapFile);
        arenaList.put(name, gameArena);

        return gameArena;
    }

    /**
     * Dropping the cached entry makes getArenaByName rebuild the arena from its file. The result
     * is the new instance, or null if the file is gone. In single mode the field is returned
     * unchanged.
     */
    public GameArena refreshArena(GameArena gameArena) {
        if(arenaList.containsKey(gameArena.getName())) {
            arenaList.remove(gameArena.getName());
        }

        return getArenaByName(gameArena.getName());
    }

    public boolean isArena(String name) {
        return new File(getInstance().getDataFolder(), "Maps/" + name + ".yml").exists();
    }

    public void loadMap() {
        if (getInstance().getConfig().getBoolean("RandomMap") && !Utils.multiArenaEnabled) {
            // listFiles returns null if the folder is missing, and it lists every file in Maps,
            // not only .yml files.
            File[] mapPool = new File(getInstance().getDataFolder(), "/Maps").listFiles();
            if(mapPool != null && mapPool.length > 0) {
                // With three files, nextInt(3) yields 0, 1 or 2, so each file is equally likely.
                File file = mapPool[ThreadLocalRandom.current().nextInt(mapPool.length)];
                if (file != null && file.exists()) {
                    gameArena = new GameArena(file, Utils.setupDelaySeconds);
                }
            }
        } else {
            if(!Utils.multiArenaEnabled) {
                File file = new File(getInstance().getDataFolder(), "Maps/" + getInstance().getConfig().getString("StartMap") + ".yml");
                if (file != null && file.exists()) {
                    gameArena = new GameArena(file, Utils.setupDelaySeconds);
                }
            }
        }

        //Load Session Folder
        WorldReset.loadWorldFolder();

        //Init Arenas
        if(Utils.multiArenaEnabled) {
            File[] mapPool = new File(getInstance().getDataFolder(), "/Maps").listFiles();

            if(mapPool != null) {
                for(File f : mapPool) {
                    // Loading each file through getArenaByName caches every arena at startup.
                    getArenaByName(f.getName().replace(".yml", ""));
                }
            }
        }
    }
}
