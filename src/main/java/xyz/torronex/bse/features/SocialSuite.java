/*
 * Broadcasts creator announcements with the sender's name: /upload <link> tells the server a video
 * went up, and /twitch live <link> announces a stream. The MSocialManager switch is checked before
 * the permission, so when it is off the command does nothing and sends no DisabledModule reply.
 */
package xyz.torronex.bse.features;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import xyz.torronex.bse.Main;

public class SocialSuite implements CommandExecutor {
	public boolean onCommand(CommandSender sender, Command cmd, String Label, String[] args) {
		
		if(cmd.getName().equalsIgnoreCase("upload")) {
			if(Main.instance.config("MSocialManager").equalsIgnoreCase("true")) {
				if(sender.hasPermission("bse.youtuber")) {
				// Only exactly one argument broadcasts. Zero arguments show help, and two or more
				// do nothing.
				if(args.length == 0) {
					sender.sendMessage(Main.instance.config("Prefix") + "§aDo you did not provide enough arguments! Do /upload <type: upload | stream> <If your type is upload add a link>");
				}
				else if(args.length == 1) {
				
					Bukkit.broadcastMessage(Main.instance.config("Prefix") + "§b" + sender.getName() + " §a§lJUST UPLOADED A VIDEO CHECK IT OUT: §b" + args[0]);
				}
			}
			else {
				sender.sendMessage(Main.instance.config("Prefix") + " " + Main.instance.config("NoPermission"));
			}
			
		}
		}
		
		if(cmd.getName().equalsIgnoreCase("twitch")) {
			if(Main.instance.config("MSocialManager").equalsIgnoreCase("true")) {
			if(sender.hasPermission("bse.twitch")) {
				if(args.length == 0) {
					sender.sendMessage(Main.instance.config("Prefix") + "§aDo you did not provide enough arguments! Do /twitch live <link>");
				}
				else if(args.length == 2) {
					if(args[0].equalsIgnoreCase("live")) {
					Bukkit.broadcastMessage(Main.instance.config("Prefix") + "§b" + sender.getName() + " §a§lJUST STARTED STREAMING: §b" + args[1]);
				}
				}
			}
			else {
				sender.sendMessage(Main.instance.config("Prefix") + Main.instance.config("NoPermission"));
			}
		}
		}
	return false;
}
	}
