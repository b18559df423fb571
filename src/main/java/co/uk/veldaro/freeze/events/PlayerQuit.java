/*
 * Removes a quitting player from Utils.frozen, so leaving ends a freeze; for a player who was not
 * frozen, the removal changes nothing.
 */
package co.uk.veldaro.freeze.events;

import co.uk.veldaro.freeze.Main;
import co.uk.veldaro.freeze.utils.Utils;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerQuit implements Listener {

    Main plugin;

    public PlayerQuit(Main plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerQuitEvent(PlayerQuitEvent e) {
        Utils.frozen.remove(e.getPlayer());
    }
}
