/*
 * Clears chat for everyone by broadcasting 300 empty lines, then announces who did it using the
 * ClearchatMessage template. It requires bse.clearchat and an MClearchat switch that reads true.
 */
package xyz.torronex.bse.features;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import xyz.torronex.bse.Main;

public class Clearchat implements CommandExecutor {
	
	public boolean onCommand(CommandSender sender, Command cmd, String Label, String[] args) {
		
		if(cmd.getName().equalsIgnoreCase("clearchat")) {
			
			if(sender.hasPermission("bse.clearchat")) {
				if(Main.instance.config("MClearchat").equalsIgnoreCase("true")) {
			// The blank broadcasts push earlier messages up, out of the visible chat area.
			for(int i = 0; i<300; i++)
			{
				Bukkit.broadcastMessage("");
			}
			// $sender in the template is replaced with the caller's name.
			Bukkit.broadcastMessage(Main.instance.config("ClearchatMessage").replace("$sender", sender.getName()));
			Bukkit.broadcastMessage("");
				} else {
					sender.sendMessage(Main.instance.config("DisabledModule"));
				}
			} else {
				sender.sendMessage(Main.instance.config("NoPermission").replace("$command", "clearchat"));
			}
		}
		
		
		return false;
	}
	
}
