/*
 * Blocks item drops by frozen players: when the dropping player is in Utils.frozen, the event is
 * cancelled and the messages.player.warning text from the plugin config is sent to them in colour.
 */
package co.uk.veldaro.freeze.events;

import co.uk.veldaro.freeze.Main;
import co.uk.veldaro.freeze.utils.Utils;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

public class DropEvent implements Listener {

    Main plugin;

    public DropEvent(Main plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerDropItemEvent(PlayerDropItemEvent e) {
        if (Utils.frozen.contains(e.getPlayer())) {
            Utils.CM(e.getPlayer(), plugin.getConfig().getString("messages.player.warning"));
            e.setCancelled(true);
        }
    }
}
