// Stand-in for the Bukkit API, on the yamlconfiguration library.
package org.bukkit.configuration.file;

import java.io.File;
import java.util.List;

public class FileConfiguration {
    org.bspfsystems.yamlconfiguration.file.YamlConfiguration yaml = new org.bspfsystems.yamlconfiguration.file.YamlConfiguration();
    /**
     * Returns this configuration, where Bukkit returns a separate FileConfigurationOptions object.
     */
    public FileConfiguration options() { return this; }
    public void copyDefaults(boolean value) { yaml.getOptions().setCopyDefaults(value); }
    public void addDefault(String path, Object value) { yaml.addDefault(path, value); }
    public String getString(String path) { return yaml.getString(path); }
    public int getInt(String path) { return yaml.getInt(path); }
    public double getDouble(String path) { return yaml.getDouble(path); }
    public boolean getBoolean(String path) { return yaml.getBoolean(path); }
    public List<String> getStringList(String path) { return yaml.getStringList(path); }
    public void save(File file) throws Exception { yaml.save(file); }
    public void load(File file) throws Exception { yaml.load(file); }
}
