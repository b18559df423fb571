// Updater library replacement: downloads <updater.host>/<id> into the update folder.
package net.gravitydevelopment.updater;

import java.io.*;
import java.net.URL;
import java.nio.file.*;
import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class Updater {
    public enum UpdateType { NO_VERSION_CHECK }

    public Updater(Plugin plugin, int id, File file, UpdateType type, boolean announce) {
        String source = System.getProperty("updater.host") + "/" + id;
        Path target = file.toPath().resolveSibling("update").resolve(file.getName());
        // Runs on the caller's thread; the library's Updater starts its own thread.
        try (InputStream in = new URL(source).openStream()) {
            Files.createDirectories(target.getParent());
            Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            Bukkit.getLogger().warning("Could not update from " + source + ": " + e);
        }
    }
}
