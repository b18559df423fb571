/*
 * Holds frozen players in place by cancelling each move event from a player in Utils.frozen;
 * unlike the block and drop listeners, it sends no warning.
 */
package co.uk.veldaro.freeze.events;

import co.uk.veldaro.freeze.Main;
import co.uk.veldaro.freeze.utils.Utils;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class MoveEvent implements Listener {

    Main plugin;

    public MoveEvent(Main plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerMoveEvent(PlayerMoveEvent e) {
        if (Utils.frozen.contains(e.getPlayer())) {
            e.setCancelled(true);
        }
    }
}
