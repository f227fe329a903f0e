/*
 * On every join, a player with bse.gm is put into creative mode and everyone else into survival,
 * replacing the mode they had.
 */
package xyz.torronex.bse.events;

import org.bukkit.GameMode;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinClass implements Listener {
	
	@EventHandler
	public void join(PlayerJoinEvent e) {
		if(e.getPlayer().hasPermission("bse.gm")) {
			e.getPlayer().setGameMode(GameMode.CREATIVE);
		} else {
			e.getPlayer().setGameMode(GameMode.SURVIVAL);
		}
	}
	
}
