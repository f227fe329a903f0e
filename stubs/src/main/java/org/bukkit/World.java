/* Stand-in for the Bukkit API: only what BSE and the stand-in server call. */
package org.bukkit;

import java.util.List;

import org.bukkit.entity.Player;

public interface World {

	List<Player> getPlayers();
}
