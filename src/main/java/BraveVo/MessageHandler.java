/*
 * Looks up chat texts by enum name in messages.yml in the plugin folder, rereading the file on
 * every call, and turns & color codes into section-sign codes.
 */
package BraveVo;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;

public class MessageHandler {

    public enum Message {
        PREFIX, JOINED, REFUSED, COUNTDOWN, STARTED, WINNER, REWARD, NO_PERMISSION;

        public String getMessage() {
            File messages = new File(Main.getInstance().getDataFolder(), "messages.yml");
            return ChatColor.translateAlternateColorCodes('&', YamlConfiguration.loadConfiguration(messages).getString(name()));
        }
    }
}
