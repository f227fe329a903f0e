/*
 * Handles the /uuid, /gm and /ip commands; one onCommand tests the command name against each of
 * them in turn. Each branch first needs a permission node, then a module switch in config.yml that
 * reads true, and only then acts on the arguments. A failed check sends the DisabledModule or
 * NoPermission message instead. /uuid and /ip look up an online player by exact name and report
 * that player's unique id or socket address, while /gm toggles the sender's own game mode.
 */
package xyz.torronex.bse;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Util implements CommandExecutor {
	
	public boolean onCommand(final CommandSender sender, final Command cmd, final String Label, final String[] args) {
		
		if(cmd.getName().equalsIgnoreCase("uuid")) {
			if(sender.hasPermission("bse.uuid")) {
				// Any value other than true, ignoring case, counts as disabled.
				if(Main.instance.config("MUUID").equalsIgnoreCase("true")) {
					// Zero arguments prints the usage line. More than one argument sends nothing
					// at all.
					if(args.length == 0) {
						sender.sendMessage(Main.instance.config("Prefix")+ChatColor.RED+"Please use the following usage: /uuid <player>");
					}
					if(args.length == 1) {
						// getPlayerExact matches only a full name, so a partial name gives null
						// and the not-online reply.
						Player target = Bukkit.getPlayerExact(args[0]);
						if(target == null) {
							sender.sendMessage(ChatColor.RED + args[0] + " is not online.");
						} else {
							sender.sendMessage(Main.instance.config("Prefix") + ChatColor.GREEN + args[0] + "'s UUId is: " + target.getUniqueId());
						}
					}
				} else {
					sender.sendMessage(Main.instance.config("DisabledModule"));
				}
			} else {
				sender.sendMessage(Main.instance.config("NoPermission"));
			}
		}
		
		if(cmd.getName().equalsIgnoreCase("gm")) {
			if(sender.hasPermission("bse.gm")) {
				if(Main.instance.config("MGamemode").equalsIgnoreCase("true")) {
					if(args.length == 0) {
						// Only the bare /gm form is handled, and it treats the sender as a Player.
						Player p = (Player) sender;
						// Only survival switches to creative. Creative, adventure and spectator
						// all switch back to survival.
						if(p.getGameMode().equals(GameMode.SURVIVAL)) {
							p.setGameMode(GameMode.CREATIVE);
							sender.sendMessage(Main.instance.config("Prefix") + ChatColor.GREEN + "You're gamemode has been switched to creative");
						} else {
							p.setGameMode(GameMode.SURVIVAL);
							sender.sendMessage(Main.instance.config("Prefix") + ChatColor.GREEN + "You're gamemode has been switched to surivial");
						}
					}
				} else {
					sender.sendMessage(Main.instance.config("DisabledModule"));
				}
			} else {
				sender.sendMessage(Main.instance.config("NoPermission"));
			}
		}
		
		if(cmd.getName().equalsIgnoreCase("ip")) {
			if(sender.hasPermission("bse.ip")) {
				if(Main.instance.config("MIp").equalsIgnoreCase("true")) {
					if(args.length == 0) {
						sender.sendMessage(Main.instance.config("Prefix")+ChatColor.RED + "Please use the following usage: /ip <player>");
					}
					if(args.length == 1) {
						Player target = Bukkit.getPlayerExact(args[0]);
						if(target == null) {
							sender.sendMessage(Main.instance.config("Prefix") + ChatColor.RED + args[0] + " is not online!");
						} else {
							// getAddress returns an InetSocketAddress, so the reply shows both the
							// host and the port.
							sender.sendMessage(Main.instance.config("Prefix") + ChatColor.GREEN + args[0] + "'s remote address is: " + target.getAddress());
						}
					}
				} else {
					sender.sendMessage(Main.instance.config("DisabledModule"));
				}
			} else {
				sender.sendMessage(Main.instance.config("NoPermission"));
			}
		}
		
		
		// false is returned even after the command is handled, so Bukkit also sends the usage
		// text.
		return false;
	}
	
}
