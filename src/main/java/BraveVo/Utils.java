/*
 * Reads config.yml into static fields that the rest of the plugin reads. loadConfiguration adds
 * defaults, writes the merged file back and reloads it. It then builds the start item, reward
 * amounts, coloured state labels and mode flags, copies the bundled messages.yml on first run, and
 * hooks into the Vault economy when asked to. loadReward deposits through that economy, which is
 * only set when a provider was found.
 */
package BraveVo;

import BraveVo.ItemStackUtils.ItemUtils;
import BraveVo.MessageHandler.Message;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.milkbowl.vault.economy.Economy;

import org.apache.commons.io.FileUtils;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.RegisteredServiceProvider;

public class Utils {
    /**
     * Set to true only when Vault is present and an economy provider is registered.
     */
    public static boolean economyEnabled = false;
    public static Economy economy;
    /**
     * Payouts for first, second and third place, read from Reward_Place1 to Reward_Place3.
     */
    public static double money1;
    public static double money2;
    public static double money3;
    public static String gameStateLobby;
    public static String gameStateInGame;
    public static String gameStateStopping;
    public static String gameStateRestarting;
    public static boolean customMotdEnabled;
    public static boolean multiArenaEnabled;
    public static ItemStack startItem;
    public static String startItemPermission;
    public static int startItemSlotId;
    public static int setupDelaySeconds;

    public static void loadConfiguration() {
        File config = new File(Main.getInstance().getDataFolder(), "config.yml");
        FileConfiguration cfg = YamlConfiguration.loadConfiguration(config);
        // With copyDefaults on, the save below writes any missing keys into the file and keeps
        // values that are already set.
        cfg.options().copyDefaults(true);
        cfg.addDefault("VaultSupport", false);
        cfg.addDefault("Reward_Place1", 20.0);
        cfg.addDefault("Reward_Place2", 10.0);
        cfg.addDefault("Reward_Place3", 5.0);
        cfg.addDefault("CustomMotdEnabled", false);
        cfg.addDefault("GameState_Lobby", "&aLobby");
        cfg.addDefault("GameState_InGame", "&6InGame");
        cfg.addDefault("GameState_Stopping", "&cEnd Phase");
        cfg.addDefault("GameState_Restarting", "&4Restarting");
        cfg.addDefault("MinPlayers", 1);
        cfg.addDefault("MaxPlayers", 24);
        cfg.addDefault("LobbyTime_Seconds", 60);
        cfg.addDefault("GameTime_Minutes", 30);
        cfg.addDefault("GameTime_Seconds", 0);
        cfg.addDefault("ServerRestartOnEnd", false);
        cfg.addDefault("StartMap", "EnterStartMapHere");
        cfg.addDefault("RandomMap", true);
        cfg.addDefault("MultiArena.Enabled", false);
        cfg.addDefault("MultiArena.SignLayout.Line1", "&b[&8Zombies&b]");
        cfg.addDefault("MultiArena.SignLayout.Line2", "%name%");
        cfg.addDefault("MultiArena.SignLayout.Line3", "&f%players%&8/&f%maxPlayers%");
        cfg.addDefault("MultiArena.SignLayout.Line4", "%state%");
        cfg.addDefault("SetupDelaySeconds", 0);
        cfg.addDefault("StartItem.DisplayName", "&cStart");
        cfg.addDefault("StartItem.Material", "INK_SACK");
        cfg.addDefault("StartItem.MaterialData", 10);
        cfg.addDefault("StartItem.SlotId", 0);
        cfg.addDefault("StartItem.Lores", Arrays.asList("&7Right-Click to start the Game!"));
        cfg.addDefault("StartItem.Permission", "bravevo.startItem");

        try {
            // Saving and reloading puts the defaults into the file on disk. If either step fails,
            // the stack trace is printed and loading carries on with the values in memory.
            cfg.save(config);
            cfg.load(config);
        } catch (Exception e) {
            e.printStackTrace();
        }


        String startItemName = ChatColor.translateAlternateColorCodes('&', cfg.getString("StartItem.DisplayName"));
        // Material.valueOf throws on an unknown name, which ends this method before
        // multiArenaEnabled and the later fields are set.
        Material startItemMaterial = Material.valueOf(cfg.getString("StartItem.Material"));
        int startItemMaterialData = cfg.getInt("StartItem.MaterialData");
        List<String> startItemLore = new ArrayList<>();
        for(String s : cfg.getStringList("StartItem.Lores")) {
            startItemLore.add(ChatColor.translateAlternateColorCodes('&', s));
        }

        setupDelaySeconds = cfg.getInt("SetupDelaySeconds");
        startItemSlotId = cfg.getInt("StartItem.SlotId");
        startItemPermission = cfg.getString("StartItem.Permission");
        // Builds a single item using the configured data value, display name and lore.
        startItem = ItemUtils.getItem(startItemMaterial, 1, startItemMaterialData, startItemName, startItemLore);

        money1 = cfg.getDouble("Reward_Place1");
        money2 = cfg.getDouble("Reward_Place2");
        money3 = cfg.getDouble("Reward_Place3");

        // Turns '&' codes into Minecraft colour codes; for example the default "&aLobby" becomes a
        // green "Lobby".
        gameStateLobby = ChatColor.translateAlternateColorCodes('&', cfg.getString("GameState_Lobby"));
        gameStateInGame = ChatColor.translateAlternateColorCodes('&', cfg.getString("GameState_InGame"));
        gameStateStopping = ChatColor.translateAlternateColorCodes('&', cfg.getString("GameState_Stopping"));
        gameStateRestarting = ChatColor.translateAlternateColorCodes('&', cfg.getString("GameState_Restarting"));
        customMotdEnabled = cfg.getBoolean("CustomMotdEnabled");
        multiArenaEnabled = cfg.getBoolean("MultiArena.Enabled");

        //Load Message config
        File messages = new File(Main.getInstance().getDataFolder(), "messages.yml");

        // The bundled copy is only written when the file is missing, so later edits to
        // messages.yml are kept.
        if(!messages.exists()) {
            try {
                InputStream stream = Main.getInstance().getResource("messages.yml");
                FileUtils.copyInputStreamToFile(stream, messages);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        //Vault
        if (cfg.getBoolean("VaultSupport")) {
            // When VaultSupport is false this whole block is skipped and economyEnabled keeps its
            // previous value.
            if (Bukkit.getPluginManager().getPlugin("Vault") == null) {
                Bukkit.getConsoleSender().sendMessage(Message.PREFIX.getMessage() + "§cVault Support has been disabled! (Vault.jar ist not available)");
            } else {
                // Vault being installed is not enough: an economy plugin must also have registered
                // an Economy service.
                RegisteredServiceProvider<Economy> rsp = Bukkit.getServer().getServicesManager().getRegistration(Economy.class);
                if (rsp != null) {
                    Bukkit.getConsoleSender().sendMessage(Message.PREFIX.getMessage() + "§aVault (Economy) has been enabled!");
                    economy = rsp.getProvider();
                    economyEnabled = true;
                } else {
                    Bukkit.getConsoleSender().sendMessage(Message.PREFIX.getMessage() + "§cVault (Economy) has been disabled! (No Vault Supported (Economy) Plugin found)");
                    economyEnabled = false;
                }
            }
        }
    }

    /**
     * Deposits value into the player's account through the Vault economy. It relies on economy
     * having been set, which only happens when economyEnabled became true.
     */
    public static void loadReward(Player player, double value) {
        economy.depositPlayer(player, value);
    }
}
