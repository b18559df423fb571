// Metrics library stand-in: no metrics server exists here, so it sends nothing.
package net.gravitydevelopment.updater;

import org.bukkit.plugin.Plugin;

public class MetricsLite {
    public MetricsLite(Plugin plugin) {}
}
