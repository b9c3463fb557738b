// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.*;
import java.util.*;

import org.bukkit.*;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.*;

public class JavaPlugin {
    private final Map<String, Command> commands = new HashMap<>();
    private FileConfiguration config;
    public void onEnable() {}
    public void onDisable() {}
    public InputStream getResource(String name) { return getClass().getResourceAsStream("/" + name); }
    public File getDataFolder() { return new File(Bukkit.getWorldContainer(), "plugins/" + Server.description.getString("name")); }

    public FileConfiguration getConfig() {
        // Reads only the data-folder file; Bukkit also applies the jar's config.yml as defaults.
        return config != null ? config : (config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml")));
    }

    public Command getCommand(String name) {
        String usage = Server.description.getString("commands." + name + ".usage");
        return usage == null ? null : commands.computeIfAbsent(name, key -> Server.standIn(Command.class, "Usage", usage));
    }
}
