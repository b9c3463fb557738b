// Stand-in for the Bukkit API.
package org.bukkit;

import java.io.File;

import org.bukkit.command.CommandSender;

public class Bukkit {
    static Server server;
    public static Server getServer() { return server; }
    public static Server getPluginManager() { return server; }
    /**
     * Returns the server itself; Bukkit returns a BukkitScheduler.
     */
    public static Server getScheduler() { return server; }
    public static CommandSender getConsoleSender() { return Server.standIn(CommandSender.class, "Op", true); }
    public static File getWorldContainer() { return server.worldContainer; }
    public static void shutdown() { server.shutdown(); }
}
