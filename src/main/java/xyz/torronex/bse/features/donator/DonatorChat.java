/*
 * Turns chat messages that start with % into a private channel for holders of bse.donatorchat or
 * bse.staff. The public message is cancelled and each online holder receives it with a DC tag. The
 * handler runs at highest priority and skips events that are already cancelled.
 */
package xyz.torronex.bse.features.donator;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

import xyz.torronex.bse.Main;

public class DonatorChat implements Listener {
	
	@EventHandler(ignoreCancelled = true, priority = EventPriority.HIGHEST)
    public void event(AsyncPlayerChatEvent e){
		 // Colour codes are resolved, then stripped, and only the first % is removed. For example,
		 // "% &ahi" becomes "% §ahi", then "% hi", then " hi".
		 String message = ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', e.getMessage())).replaceFirst("%", "");
	        // A lone "% " reduces to a single space and is answered with a prompt. The event is
	        // not cancelled here, so the original line still reaches public chat.
	        if(message.equals(" ") && (e.getPlayer().hasPermission("bse.donatorchat") || e.getPlayer().hasPermission("bse.staff"))){
	            e.getPlayer().sendMessage(Main.instance.config("Prefix") + "§cPlease enter a message to send the donator chat!");
	            return;
	        }

	        if(e.getMessage().startsWith("%") && (e.getPlayer().hasPermission("bse.donatorchat") || e.getPlayer().hasPermission("bse.staff"))){
	            e.setCancelled(true);

	            for(Player p : Bukkit.getOnlinePlayers()){
	                if((!p.hasPermission("bse.donatorchat")) && (!p.hasPermission("bse.staff"))){
	                    continue;
	                }else{
	                    p.sendMessage("§d[§3DC§d] §a" + e.getPlayer().getName() + ": " + message);
	                }
	            }
	        }
	    }
	}
