// Bukkit API stand-in; the server calls init with the content of plugin.yml.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private Server server;
    private Map<?, ?> description;
    private FileConfiguration config;

    public void init(Server server, Map<?, ?> description) { this.server = server; this.description = description; }
    public void onEnable() {}
    public Server getServer() { return server; }
    public File getDataFolder() { return new File("plugins", (String) description.get("name")); }
    protected File getFile() { return new File(getDataFolder() + ".jar"); }

    public PluginCommand getCommand(String name) {
        return ((Map<?, ?>) description.get("commands")).containsKey(name) ? commands.computeIfAbsent(name, PluginCommand::new) : null;
    }

    public void saveDefaultConfig() {
        if (new File(getDataFolder(), "config.yml").exists()) return;
        try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
            Files.copy(in, Files.createDirectories(getDataFolder().toPath()).resolve("config.yml"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Unlike Bukkit, no defaults from the jar's config.yml back up missing keys, and a missing
     * file throws instead of giving an empty config.
     */
    public FileConfiguration getConfig() {
        if (config != null) return config;
        try (InputStream in = new FileInputStream(new File(getDataFolder(), "config.yml"))) {
            return config = new FileConfiguration(new Yaml().load(in));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
