/*
 * Blocks a frozen player from running any command, sending them the configured warning instead.
 */
package co.uk.veldaro.freeze.events;

import co.uk.veldaro.freeze.Main;
import co.uk.veldaro.freeze.utils.Utils;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class PreProcessEvent implements Listener {

    Main plugin;

    public PreProcessEvent(Main plugin) {
        this.plugin = plugin;
    }

    /**
     * Cancels every command typed by a frozen player, including any sent as a reply.
     */
    @EventHandler
    public void onPlayerCommandPreprocessEvent(PlayerCommandPreprocessEvent e) {
        Player p = e.getPlayer();
        if (Utils.frozen.contains(p)) {
            String warning = plugin.getConfig().getString("messages.player.warning");
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', warning));
            // Cancelling at preprocess time stops the command before it is dispatched to its
            // executor.
            e.setCancelled(true);
        }
    }
}
