/*
 * Handles the plugin command: it accepts only the single argument start, and only when Main
 * returns an arena for the sender. Senders with the start permission start that arena, and others
 * get the no-permission message.
 */
package BraveVo;

import BraveVo.MessageHandler.Message;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        GameArena gameArena = Main.getInstance().getGameArena(sender instanceof Player ? (Player) sender : null);
        // Console senders are looked up with null. Returning false makes Bukkit send the command's
        // usage text to the sender.
        if(gameArena == null || args.length != 1 || !args[0].equalsIgnoreCase("start")) {
            return false;
        }
        if(sender.hasPermission(Utils.startItemPermission)) {
            gameArena.start();
        } else {
            sender.sendMessage(Main.getInstance().getPrefix() + Message.NO_PERMISSION.getMessage());
        }
        return true;
    }
}
