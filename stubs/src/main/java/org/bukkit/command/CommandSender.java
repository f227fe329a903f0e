/* Stand-in for the Bukkit API: only what BSE and the stand-in server call. */
package org.bukkit.command;

public interface CommandSender {

	String getName();

	boolean hasPermission(String permission);

	void sendMessage(String message);
}
