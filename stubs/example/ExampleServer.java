// Example server: loads the plugin from plugin.yml and feeds it lines from standard input.
package example;

import java.lang.reflect.Method;
import java.util.*;
import java.util.concurrent.*;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class ExampleServer implements Server, PluginManager, BukkitScheduler, ConsoleCommandSender {
    Map<String, Player> players = new HashMap<>();
    List<Listener> listeners = new ArrayList<>();
    List<Future<?>> tasks = new ArrayList<>();
    // The main thread, for lines and scheduled tasks.
    ScheduledExecutorService main = Executors.newSingleThreadScheduledExecutor();
    JavaPlugin plugin;

    public static void main(String[] args) throws Exception {
        ExampleServer server = new ExampleServer();
        for (String arg : args) {
            List<String> parts = Arrays.asList(arg.split(":"));
            server.players.put(parts.get(0), new Player() {
                public void sendMessage(String message) { System.out.println("[" + getName() + "] " + message); }
                public String getName() { return parts.get(0); }
                public boolean hasPermission(String name) { return parts.indexOf(name) > 0; }
            });
        }
        Bukkit.setServer(server);
        Map<?, ?> description = new Yaml().load(ExampleServer.class.getResourceAsStream("/plugin.yml"));
        server.plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
        server.plugin.init(server, description);
        server.plugin.onEnable();
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            String[] words = in.nextLine().split(" ", 2);
            if (words.length > 1) server.main.submit(() -> server.handle(words[0], words[1])).get();
        }
        Thread.sleep(2000);
        server.main.shutdownNow();
    }

    Object handle(String name, String action) throws Exception {
        if (name.equals(getName())) return dispatchCommand(this, action.substring(1));
        Player player = players.get(name);
        Event event = new PlayerCommandPreprocessEvent(player);
        switch (action) {
            case "move": event = new PlayerMoveEvent(player); break;
            case "break": event = new BlockBreakEvent(player); break;
            case "place": event = new BlockPlaceEvent(player); break;
            case "drop": event = new PlayerDropItemEvent(player); break;
            case "pickup": event = new PlayerPickupItemEvent(player); break;
            case "quit": event = new PlayerQuitEvent(players.remove(name));
        }
        if (action.startsWith("hit ")) event = new EntityDamageByEntityEvent(player, players.get(action.substring(4)));
        for (Listener listener : listeners) for (Method method : listener.getClass().getMethods())
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
        System.out.println(name + " " + action + (event.isCancelled() ? ": cancelled" : ": not cancelled"));
        return !event.isCancelled() && action.startsWith("/") && dispatchCommand(player, action.substring(1));
    }

    public PluginManager getPluginManager() { return this; }
    public BukkitScheduler getScheduler() { return this; }
    public ConsoleCommandSender getConsoleSender() { return this; }
    public Player getPlayerExact(String name) { return players.get(name); }
    public Collection<? extends Player> getOnlinePlayers() { return players.values(); }
    /**
     * Ignores the plugin argument and never checks that it is enabled, unlike Bukkit, which
     * refuses listeners from a disabled plugin.
     */
    public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }
    /**
     * An id that was never handed out throws here; Bukkit ignores unknown task ids.
     */
    public void cancelTask(int taskId) { tasks.get(taskId - 1).cancel(false); }

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        tasks.add(main.schedule(task, delay * 50, TimeUnit.MILLISECONDS));
        return tasks.size();
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = plugin.getCommand(words[0]);
        // An unknown command is printed and still returns true, unlike Bukkit, which sends an
        // unknown-command message and returns false.
        if (command == null) System.out.println(sender.getName() + " ran /" + commandLine);
        else if (!command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length))) sender.sendMessage("/" + words[0]);
        return true;
    }

    public void sendMessage(String message) { System.out.println("[CONSOLE] " + message); }
    public String getName() { return "CONSOLE"; }
    public boolean hasPermission(String name) { return true; }
}
