// Bukkit API stand-in.
package org.bukkit;

import java.util.Collection;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Only the few Server methods this program uses.
 */
public interface Server {
    PluginManager getPluginManager();
    BukkitScheduler getScheduler();
    ConsoleCommandSender getConsoleSender();
    Player getPlayerExact(String name);
    Collection<? extends Player> getOnlinePlayers();
    boolean dispatchCommand(CommandSender sender, String commandLine);
}
