// Stand-in for the Bukkit API.
package org.bukkit.command;

public interface Command {
    String getUsage();
    CommandExecutor getExecutor();
    void setExecutor(CommandExecutor executor);
}
