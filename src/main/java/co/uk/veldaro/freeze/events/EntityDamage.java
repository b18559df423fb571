/*
 * Stops player-versus-player damage whenever either side is frozen, telling the damaging player
 * why, so a frozen player can neither hit nor be hit.
 */
package co.uk.veldaro.freeze.events;

import co.uk.veldaro.freeze.Main;
import co.uk.veldaro.freeze.utils.Utils;

import org.bukkit.ChatColor;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;

public class EntityDamage implements Listener {

    Main plugin;

    public EntityDamage(Main plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onEntityDamageEvent(final EntityDamageEvent e) {
        if (e instanceof EntityDamageByEntityEvent) {
            final EntityDamageByEntityEvent edbeEvent = (EntityDamageByEntityEvent) e;
            final Entity damager = edbeEvent.getDamager();
            final Entity damagee = e.getEntity();

            // Only a Player as the direct damager is checked; for a projectile the damager is the
            // projectile entity, so this test does not match.
            if (damagee instanceof Player && damager instanceof Player) {
                // The two checks are independent, so if both players are frozen the damager gets
                // both messages.
                if (Utils.frozen.contains(damager)) {
                    damager.sendMessage(ChatColor.RED + "You cannot damage a player while you are frozen!");
                    e.setCancelled(true);
                }
                if (Utils.frozen.contains(damagee)) {
                    damager.sendMessage(ChatColor.RED + "This player is frozen.");
                    e.setCancelled(true);
                }
            }
        }

    }
}
