// Bukkit API stand-in: YAML content as SnakeYAML reads it.
package org.bukkit.configuration.file;

import java.util.*;

public class FileConfiguration {
    private final Map<?, ?> root;

    public FileConfiguration(Map<?, ?> root) { this.root = root; }

    public Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        return value;
    }

    public String getString(String path) { return Objects.toString(get(path), null); }
    public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }
    public int getInt(String path) { return get(path) instanceof Number ? ((Number) get(path)).intValue() : 0; }

    /**
     * Returns the list unconverted; Bukkit converts numbers and booleans in it to strings.
     */
    public List<String> getStringList(String path) { return get(path) instanceof List ? (List<String>) get(path) : new ArrayList<>(); }
}
