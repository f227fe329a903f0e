/*
 * Lets a player raise a panic alert. The sender gets the PanicClient reply, and every player
 * holding bse.panicsee, across all loaded worlds, sees the Panic message framed by two
 * struck-through red lines. The MPanic switch must read true and the sender needs bse.panic.
 */
package xyz.torronex.bse.features;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import xyz.torronex.bse.Main;

public class PanicCommand implements CommandExecutor  {
		
    public boolean onCommand(CommandSender sender, Command cmd, String Label, String[] args) {
    	if(cmd.getName().equalsIgnoreCase("panic")) {
    		if(sender.hasPermission("bse.panic")) {
    			if(Main.instance.config("MPanic").equalsIgnoreCase("true")) {
    				sender.sendMessage(Main.instance.config("PanicClient"));
    				// Walking each world's player list reaches every online player once, because a
    				// player is in only one world at a time.
    				for (World w : Bukkit.getServer().getWorlds()) {
    					for (Player p : w.getPlayers()) {
    						if(p.hasPermission("bse.panicsee")) {
    							p.sendMessage("§c§m---------------------------------------------------------------------");
    							// $player becomes the sender's name. A sender who also holds
    							// bse.panicsee receives the alert too.
    							p.sendMessage(Main.instance.config("Panic").replace("$player", sender.getName()));
    							p.sendMessage("§c§m---------------------------------------------------------------------");
    						}
    					}
    				}
    			} else {
    				sender.sendMessage(Main.instance.config("DisabledModule"));
    			}
    		}else {
    			sender.sendMessage(Main.instance.config("NoPermission").replace("$command", "panic"));
    		}
    	}
    	return false;
    }
}
