package co.uk.veldaro.freeze.utils;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * Shared static state; ArrayList allows duplicates, so check contains before adding.
 */
public class Utils {
	//list of frozen players
	static public ArrayList<Player> frozen = new ArrayList<Player>();

    // Sends text with its '&' colour codes translated.
    public static void CM(Player p, String text) {
        // Precondition: text is not null. A message key missing from the config would throw here.
        p.sendMessage(ChatColor.translateAlternateColorCodes('&', text));
    }
}
