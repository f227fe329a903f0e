/*
 * Entry point for the Bukkit plugin. On enable it writes the default config.yml if none exists,
 * publishes itself through the static instance, binds each command name to its executor and
 * registers the listeners. The other classes read their messages and module switches through
 * config(path), so instance must be set before any command or event runs. Commands that are not
 * bound to another executor, such as bse, fall through to this class's onCommand.
 */
package xyz.torronex.bse;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

import xyz.torronex.bse.events.JoinClass;
import xyz.torronex.bse.features.Clearchat;
import xyz.torronex.bse.features.PanicCommand;
import xyz.torronex.bse.features.SocialSuite;
import xyz.torronex.bse.features.donator.DonatorChat;
import xyz.torronex.bse.features.staff.StaffAlerts;
import xyz.torronex.bse.features.staff.StaffChat;

public class Main extends JavaPlugin {
	
	/**
	 * Set in onEnable and read statically by the executors and listeners to reach config().
	 */
	public static Main instance;


	@Override
	public void onEnable() {
		this.saveDefaultConfig();
		/* shared instance used by the other classes */
		instance = this;
		/* console messages when the plugin starts */
		getLogger().info("has been enabled..");
		getLogger().info("Developed by SampleAuthor");
		/* commands here */
		getCommand("panic").setExecutor(new PanicCommand());
		getCommand("twitch").setExecutor(new SocialSuite());
		getCommand("upload").setExecutor(new SocialSuite());
		getCommand("salert").setExecutor(new StaffAlerts());
		getCommand("staffalert").setExecutor(new StaffAlerts());
		getCommand("clearchat").setExecutor(new Clearchat());
		getCommand("gm").setExecutor(new Util());
		getCommand("ip").setExecutor(new Util());
		getCommand("uuid").setExecutor(new Util());
		/* events here */
		Bukkit.getPluginManager().registerEvents(new StaffChat(),  this);
		Bukkit.getPluginManager().registerEvents(new JoinClass(), this);
		Bukkit.getPluginManager().registerEvents(new DonatorChat(), this);
	}
	
	      
	@Override
	public void onDisable() {
		/* console messages when the plugin disables */
		getLogger().info("has been disabled..");
		getLogger().info("Developed by SampleAuthor, Thanks for using BSE!");
		// Writes the in-memory configuration back to config.yml, so any edits made to the file
		// while the server runs are overwritten unless they were reloaded first.
		this.saveConfig();
	}
	
	/* Reads a string from config.yml and translates '&' colour codes. */
	public String config(String path) {
		// Turns ampersand colour codes into section-sign codes, so "&cNo" is returned as "§cNo".
		return ChatColor.translateAlternateColorCodes('&', this.getConfig().getString(path));
	}
	


	public boolean onCommand(CommandSender sender, Command cmd, String Label, String[] args) {              	
		if (cmd.getName().equalsIgnoreCase("bse")) {
			if(sender.hasPermission("bse.command")){
				// With no arguments nothing is sent. The only single argument that is recognised
				// is reload.
				if(args.length == 0){
				}
			     else if (args.length == 1){
			    	 if(args[0].equalsIgnoreCase("reload")){
			    		this.reloadConfig();
			    		sender.sendMessage(instance.config("Prefix") + ChatColor.RED + "BSE's plugin configuration reloaded!");
			    	}

			
		}
			}
			else {
				sender.sendMessage(ChatColor.GREEN + "This server is running Basic Server Essentials.");
			}
		}
		// Returning false makes Bukkit also send the command's usage text from plugin.yml, even
		// after a successful reload.
		return false;
	}
}
