/* Stand-in for the Bukkit API: only what BSE and the stand-in server call. */
package org.bukkit;

import java.util.Collection;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public interface Server {

	List<World> getWorlds();

	PluginManager getPluginManager();

	Player getPlayerExact(String name);

	Collection<? extends Player> getOnlinePlayers();

	void broadcastMessage(String message);
}
