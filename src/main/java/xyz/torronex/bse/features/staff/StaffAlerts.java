/*
 * Handles the salert and staffalert commands: when the MStaffAlerts setting is true and the sender
 * holds bse.alert, the arguments are joined into one text and shown as a framed alert, with a
 * sound, to every player in every world who holds bse.staffalerts.
 */
package xyz.torronex.bse.features.staff;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import xyz.torronex.bse.Main;

public class StaffAlerts implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String Label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("salert") || cmd.getName().equalsIgnoreCase("staffalert")) {
            // Senders without bse.alert get no message from this code.
            if (!sender.hasPermission("bse.alert")) {
                return false;
            } else {

                // Any value other than true, ignoring case, turns the feature off, and the sender
                // gets the NoPermission text instead.
                if (Main.instance.config("MStaffAlerts").equalsIgnoreCase("true")) {
                    if (args.length == 0) {
                        sender.sendMessage(Main.instance.config("Prefix") + "§cCorrect Usage: /salert <message> (Please Note You May Also Use /StaffAlert)");
                    }
                    if (args.length > 0) {
                        String staffNotification = "";
                        // Each argument gets a leading space, so args server and restart give "
                        // server restart".
                        for (int i = 0; i < args.length; i++) {
                            staffNotification = staffNotification + " " + args[i];
                        }
                        // Each player is in one world, so every online player is visited once.
                        for (World w : Bukkit.getServer().getWorlds()) {
                            for (Player p : w.getPlayers()) {
                                if (p.hasPermission("bse.staffalerts")) {
                                    p.sendMessage("§c§m--------------------------------------------");
                                    p.sendMessage("§6StaffAlert: " + staffNotification);
                                    p.sendMessage("");
                                    p.sendMessage("§aAlert Issued By: " + sender.getName());
                                    p.sendMessage("§c§m--------------------------------------------");
                                    p.sendMessage("");
                                    p.playSound(p.getLocation(), Sound.NOTE_PLING, 10, 100);
                                }

                            }

                        }

                    }
                } else {
                    // $command is replaced so the shared NoPermission text names this feature.
                    sender.sendMessage(Main.instance.config("NoPermission").replace("$command", "Staff Alerts"));
                }
            }
        }

        return false;
    }

}
