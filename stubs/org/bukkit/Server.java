// Stand-in for the Bukkit server, driven by console lines.
package org.bukkit;

import java.io.*;
import java.lang.reflect.*;
import java.util.*;

import net.milkbowl.vault.economy.Economy;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    public static YamlConfiguration description;
    File worldContainer;
    private final List<Listener> listeners = new ArrayList<>();
    private final List<Runnable> tasks = new ArrayList<>();
    private final Map<String, Player> players = new HashMap<>();
    private final Map<String, Double> balances = new HashMap<>();
    private JavaPlugin plugin;
    private int tick;

    // A stand-in object keeps values by name: getX() reads X, setX(value) writes it, getX(i) and setX(i, value) use Xi.
    public static <T> T standIn(Class<T> type, Object... values) {
        Map<Object, Object> map = new HashMap<>();
        for (int i = 0; i < values.length; i += 2) map.put(values[i], values[i + 1]);
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            String name = method.getName();
            switch (name) {
                case "equals": return proxy == args[0];
                // Any permission string gets the same Op value, whereas Bukkit checks the named
                // permission.
                case "hasPermission": return map.get("Op");
                case "sendMessage": System.out.println(map.containsKey("Name") ? "[" + map.get("Name") + "] " + args[0] : args[0]);
                    return null;
            }
            int count = args == null ? 0 : args.length;
            Object key = name.substring(3) + (count == 2 || count == 1 && name.startsWith("get") ? args[0] : "");
            return name.startsWith("get") ? map.get(key) : map.put(key, args[count - 1]);
        }));
    }

    public static void main(String[] args) throws Exception {
        Server server = Bukkit.server = new Server();
        server.worldContainer = new File(args[0]);
        description = YamlConfiguration.loadConfiguration(new InputStreamReader(Server.class.getResourceAsStream("/plugin.yml")));
        server.plugin = (JavaPlugin) Class.forName(description.getString("main")).newInstance();
        server.plugin.onEnable();
        Scanner console = new Scanner(System.in);
        while (server.plugin != null && console.hasNextLine()) server.handle(console.nextLine().trim().split(" "));
    }

    private void handle(String[] words) throws Exception {
        Player player = players.get(words.length > 1 ? words[1] : "");
        switch (words[0]) {
            case "join": players.put(words[1], player = standIn(Player.class, "Name", words[1], "Op", words.length > 2));
                callEvent(standIn(PlayerJoinEvent.class, "Player", player)); break;
            case "quit": callEvent(standIn(PlayerQuitEvent.class, "Player", players.remove(words[1]))); break;
            case "die": callEvent(standIn(PlayerDeathEvent.class, "Entity", player)); break;
            case "cmd": dispatch(player, Arrays.copyOfRange(words, 2, words.length)); break;
            // Time advances only on wait lines, twenty ticks per second, whereas Bukkit ticks on
            // its own.
            case "wait": for (int i = Integer.parseInt(words[1]) * 20; i > 0 && plugin != null; i--) {
                    tick++;
                    for (int task = 0; task < tasks.size(); task++) tasks.get(task).run();
                } break;
            case "stop": shutdown(); break;
            default: dispatch(Bukkit.getConsoleSender(), words);
        }
    }

    private void dispatch(CommandSender sender, String[] words) {
        Command command = plugin.getCommand(words[0]);
        if (command != null && !command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) sender.sendMessage(command.getUsage());
    }

    private void callEvent(Object event) throws Exception {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
            }
        }
    }

    public Server getServicesManager() { return this; }
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }
    /**
     * The task is replaced by an empty one, not removed as in Bukkit, so later ids stay list
     * indexes.
     */
    public void cancelTask(int id) { tasks.set(id, () -> {}); }

    /**
     * Returns the jar file, not a loaded Plugin as Bukkit does.
     */
    public File getPlugin(String name) {
        File jar = new File(worldContainer, "plugins/" + name + ".jar");
        return jar.exists() ? jar : null;
    }

    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        Economy economy = (player, amount) -> System.out.println("[Economy] " + player.getName() + " +" + amount + " = " + balances.merge(player.getName(), amount, Double::sum));
        return getPlugin("Vault") != null && getPlugin("Economy") != null ? standIn(RegisteredServiceProvider.class, "Provider", economy) : null;
    }

    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        long start = tick + delay;
        tasks.add(() -> { if (tick >= start && (tick - start) % period == 0) task.run(); });
        return tasks.size() - 1;
    }

    /**
     * Only disables the plugin and ends the console loop, whereas Bukkit stops the whole server.
     */
    public void shutdown() {
        plugin.onDisable();
        plugin = null;
    }
}
