/* Stand-in for the Bukkit API: only what BSE and the stand-in server call. */
package org.bukkit.entity;

import java.net.InetSocketAddress;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {

	UUID getUniqueId();

	GameMode getGameMode();

	void setGameMode(GameMode mode);

	InetSocketAddress getAddress();

	Location getLocation();

	void playSound(Location location, Sound sound, float volume, float pitch);
}
