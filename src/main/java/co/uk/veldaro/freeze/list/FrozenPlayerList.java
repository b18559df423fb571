package co.uk.veldaro.freeze.list;

import java.util.ArrayList;

import org.bukkit.entity.Player;

/**
 * Shared static state; ArrayList allows duplicates, so check contains before adding.
 */
public class FrozenPlayerList {
	//list of frozen players
	static public ArrayList<Player> frozen = new ArrayList<Player>();
}
