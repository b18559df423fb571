// Bukkit API stand-in.
package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

public class BlockBreakEvent extends PlayerEvent {
    public BlockBreakEvent(Player who) { super(who); }
}
