// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import static org.bspfsystems.yamlconfiguration.file.YamlConfiguration.loadConfiguration;

import java.io.*;
import java.util.*;

import org.bspfsystems.yamlconfiguration.configuration.Configuration;
import org.bukkit.*;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.*;

public class JavaPlugin {
    private final Configuration description = loadConfiguration(new InputStreamReader(getResource("plugin.yml")));
    private final Map<String, Command> commands = new HashMap<>();
    private FileConfiguration config;
    public void onEnable() {}
    public void onDisable() {}
    public InputStream getResource(String name) { return getClass().getResourceAsStream("/" + name); }
    public File getDataFolder() { return new File(Bukkit.getWorldContainer(), "plugins/" + description.getString("name")); }

    public FileConfiguration getConfig() {
        return config != null ? config : (config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml")));
    }

    public Command getCommand(String name) {
        String usage = description.getString("commands." + name + ".usage");
        return usage == null ? null : commands.computeIfAbsent(name, key -> Server.standIn(Command.class, "Usage", usage));
    }
}
