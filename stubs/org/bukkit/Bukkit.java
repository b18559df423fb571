// Bukkit API stand-in.
package org.bukkit;

import java.util.Collection;
import java.util.logging.Logger;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.*;

public final class Bukkit {
    private static Server server;

    /**
     * Replaces any earlier server, unlike Bukkit, which refuses to set it twice.
     */
    public static void setServer(Server server) { Bukkit.server = server; }
    public static Logger getLogger() { return Logger.getLogger("Minecraft"); }
    public static ConsoleCommandSender getConsoleSender() { return server.getConsoleSender(); }
    public static Player getPlayerExact(String name) { return server.getPlayerExact(name); }
    public static Collection<? extends Player> getOnlinePlayers() { return server.getOnlinePlayers(); }
    public static BukkitScheduler getScheduler() { return server.getScheduler(); }
}
