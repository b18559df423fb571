/*
 * Toggles a named online player's frozen state for a sender holding esfreeze.freeze, adding or
 * removing them in the shared Utils.frozen collection that the event listeners check, and messages
 * both sides with prefixed, colour-translated config text. With settings.auto-ban on, freezing
 * also schedules a delayed console ban and keeps its task id in autoBans, so unfreezing through
 * this same executor can cancel it. All messages and the ban delay are read from the loaded config
 * on each call.
 */
package co.uk.veldaro.freeze.commands;

import co.uk.veldaro.freeze.Main;
import co.uk.veldaro.freeze.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class FreezeCommand implements CommandExecutor {

    Main plugin;
    /**
     * Frozen player to the scheduler task id of their pending auto-ban; an entry is removed and
     * its task cancelled when that player is unfrozen here.
     */
    final Map<Player, Integer> autoBans = new HashMap<Player, Integer>();

    public FreezeCommand(Main plugin) {
        this.plugin = plugin;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Console and command blocks are turned away before the cast to Player.
        if (!(sender instanceof Player)) {
            sender.sendMessage("You must be a player to use this command.");
            return true;
        }
        final Player p = (Player) sender;

        final String prefix = plugin.getConfig().getString("messages.prefix");
        final String noPermission = plugin.getConfig().getString("messages.player.no-permission");
        final String initFreeze = plugin.getConfig().getString("messages.player.frozen-warning");
        final String exemptPlayer = plugin.getConfig().getString("messages.staff.exempt-player");
        final String offlinePlayer = plugin.getConfig().getString("messages.staff.offline-player");
        final String unfrozenMessage = plugin.getConfig().getString("messages.staff.unfroze");
        final String successfullyFrozen = plugin.getConfig().getString("messages.staff.successful-freeze");
        final String unfrozenPlayer = plugin.getConfig().getString("messages.player.unfrozen-warning");
        final String autoBanReason = plugin.getConfig().getString("messages.player.auto-ban-reason");
        final List<String> exemptplayers = plugin.getConfig().getStringList("exemptions");
        final ConsoleCommandSender ccs = Bukkit.getConsoleSender();
        // Read in seconds and turned into ticks when the ban is scheduled.
        final int timeUntilAutoban = plugin.getConfig().getInt("timers.time-until-autoban");
        if (cmd.getName().equalsIgnoreCase("freeze")) {
            if (p.hasPermission("esfreeze.freeze")) {
                if (args.length == 0) {
                    Utils.CM(p, "&c&lUSAGE: &f/freeze &7[player]");
                } else {
                    // getPlayerExact returns null when no online player has that full name;
                    // contains(null) is then false and the offline message is sent instead.
                    final Player target = Bukkit.getPlayerExact(args[0]);
                    if (Bukkit.getOnlinePlayers().contains(target)) {
                        // A player is exempt through the esfreeze.exempt permission or by a name
                        // in the exemptions list, which List.contains compares with case-sensitive
                        // String.equals.
                        if (!target.hasPermission("esfreeze.exempt") && !exemptplayers.contains(target.getName())) {
                            // The same command both freezes and unfreezes: a player already in the
                            // set is released.
                            if (Utils.frozen.contains(target)) {
                                Utils.frozen.remove(target);
                                target.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix) + " " + ChatColor.translateAlternateColorCodes('&', ChatColor.translateAlternateColorCodes('&', unfrozenPlayer).replace("%staff%", p.getName())));
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix) + " " + ChatColor.translateAlternateColorCodes('&', unfrozenMessage).replace("%player%", target.getName()));
                                // Cancelling the stored task stops a pending auto-ban from firing
                                // after release.
                                if (autoBans.containsKey(target)) {
                                    Bukkit.getScheduler().cancelTask(autoBans.remove(target));
                                }
                            } else {
                                Utils.frozen.add(target);
                                target.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix) + " " + ChatColor.translateAlternateColorCodes('&', initFreeze).replace("%staff%", p.getName()));
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix) + " " + ChatColor.translateAlternateColorCodes('&', successfullyFrozen).replace("%player%", target.getName()));
                                if (plugin.getConfig().getBoolean("settings.auto-ban")) {
                                    // The delay is seconds times 20 ticks; for example 300 seconds
                                    // gives 6000 ticks, about five minutes at the normal 20 ticks
                                    // per second.
                                    autoBans.put(target, Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                                        @Override
                                        public void run() {

                                            // The player leaves the frozen set before the ban, and
                                            // the ban runs as the console, so it does not rest on
                                            // the staff member's own permissions.
                                            Utils.frozen.remove(target);
                                            plugin.getServer().dispatchCommand(ccs, "ban " + target.getName() + " " + ChatColor.translateAlternateColorCodes('&', autoBanReason));
                                            p.sendMessage(ChatColor.YELLOW + target.getName() + ChatColor.GRAY + " was auto-banned for " + ChatColor.translateAlternateColorCodes('&', autoBanReason) + ".");
                                        }
                                    }, timeUntilAutoban * 20));
                                }
                            }
                        } else {
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix) + " " + ChatColor.translateAlternateColorCodes('&', exemptPlayer));
                        }
                    } else {
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix) + " " + ChatColor.translateAlternateColorCodes('&', offlinePlayer));
                    }
                }
            } else {
                // Unlike the other replies, the no-permission message is sent without the prefix.
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', noPermission));
            }
        }
        // Returning true on every path keeps Bukkit from printing the command's usage text.
        return true;
    }
}
