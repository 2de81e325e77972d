/*
 * Bukkit plugin entry class: at load it writes a default message into its config, at enable it
 * checks an update endpoint and registers two sign listeners, and it handles seven player commands
 * in one onCommand. Each command is picked by comparing the registered command name with the cmd
 * fields, in separate if blocks that all end by returning true, so Bukkit never prints a usage
 * message. Random teleport asks rtp.findSafeLocation for the destination; the other commands
 * change game mode or names, or hand out a named compass. All feedback begins with the shared
 * prefix field.
 */
package me.hydra.rtp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import me.hydra.rtp.Events.SignClickedEvent;
import me.hydra.rtp.Events.SignCreateEvent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	/**
	 * Appended to the update URL, so the default request ends in resource=76882.
	 */
	private int resourceId = 76882;
	
	/**
	 * The prefix ends in aqua, so text added after it without its own colour shows in aqua.
	 */
	public String prefix = ChatColor.DARK_AQUA + "[" + ChatColor.AQUA + "RTP" + ChatColor.DARK_AQUA + "] ";
	
	/**
	 * Compared case-insensitively with cmd.getName(), which is the command name registered for the
	 * plugin, so these must match those names.
	 */
	public String cmdRtp = "rtp";
	public String cmdGmc = "gmc";
	public String cmdGms = "gms";
	public String cmdNick = "nick";
	public String cmdRtpHelp = "rtphelp";
	public String cmdTarget = "target";
	public String cmdUnnick = "unnick";
	
	@Override
	public void onLoad() {
		// onLoad runs before onEnable, so the config defaults exist before listeners are
		// registered.
		getServer().getConsoleSender().sendMessage(prefix + ChatColor.YELLOW + "Random Teleport Loaded.");
		config();
	}
	@Override
	public void onEnable() {
		PluginManager pm = Bukkit.getPluginManager();
		getServer().getConsoleSender().sendMessage(prefix + ChatColor.GREEN + "Random Teleport Has Been Enabled.");
		// Called directly, so enabling waits until the update request answers or fails.
		versionChecker();
		// Only the sign-create listener receives the plugin instance.
		pm.registerEvents(new SignCreateEvent(this), this);
		pm.registerEvents(new SignClickedEvent(), this);
	}
	@Override
	public void onDisable() {
		getServer().getConsoleSender().sendMessage(prefix + ChatColor.RED + "Random Teleport Has Been Disabled.");
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Console and other non-player senders go to the else branch at the end.
		if(sender instanceof Player) {
		    Player player = (Player) sender;
		    if (cmd.getName().equalsIgnoreCase(cmdRtp)) {
		    	// This check comes before the argument count, so even the self-teleport form needs
		    	// rtp.others.
		    	if (!sender.hasPermission("rtp.others")) {
		    		sender.sendMessage(prefix + ChatColor.RED + "You Dont Have Permission For This!");
		    		return true;
		    	}
		    	if (args.length == 0) {
		    		// Takes whatever location rtp.findSafeLocation returns for the sender and
		    		// teleports there.
		    		player.teleport(rtp.findSafeLocation(player));
		    		sender.sendMessage(prefix + ChatColor.GREEN + "Teleporting...");
		    	} else if (args.length == 1) {
		    		if (player.hasPermission("rtp.others")) {
		    			Player target = Bukkit.getPlayer(args[0]);
		    			if (target != null) {
		    				Location randomLocation = rtp.findSafeLocation(target);
				    		target.teleport(randomLocation);
		    				
		    				target.sendMessage(prefix + ChatColor.GREEN + "Teleporting...");
		    				// Coordinates are printed as raw doubles from the chosen location.
		    				player.sendMessage(prefix + ChatColor.GREEN + "Player " + ChatColor.DARK_PURPLE + 
		    						target.getName() + ChatColor.GREEN + " Was Successfully Teleported To: " + 
		    						ChatColor.DARK_PURPLE + randomLocation.getX() + " " + randomLocation.getY() 
		    						+ " " + randomLocation.getZ());
		    				return true;
		    			} else {
		    				sender.sendMessage(prefix + ChatColor.DARK_PURPLE + args[0] + ChatColor.RED + "Is Not a Valid Player!");
		    				return true;
		    			}
		    		}
		    	}
		    	return true;
		    }
		    // No argument changes the sender's mode under rtp.gmcuse; one argument names an online
		    // player and needs rtp.gmcothers; other counts do nothing.
		    if (cmd.getName().equalsIgnoreCase(cmdGmc)) {
		    	if (args.length == 0) {
		    		if (player.hasPermission("rtp.gmcuse")) {
		    			player.setGameMode(GameMode.CREATIVE);
		    			sender.sendMessage(prefix + ChatColor.GREEN + "Your Gamemode Was Set To Creative!");
		    		} else {
		    			sender.sendMessage(prefix + ChatColor.RED + "You Dont Have Permission For This!");
		    		}
		    	} else if (args.length == 1) {
		    		if (player.hasPermission("rtp.gmcothers")) {
		    			Player target = Bukkit.getPlayer(args[0]);
		    			if (target != null) {
			    			target.setGameMode(GameMode.CREATIVE);
			    			sender.sendMessage(prefix + ChatColor.YELLOW + "Gamemode Of " + ChatColor.DARK_PURPLE + 
			    					target.getName() + ChatColor.YELLOW + " Was Set To Creative.");
			    			target.sendMessage(prefix + ChatColor.GREEN + "Your Gamemode Was Set To Creative!");
		    			} else {
		    				sender.sendMessage(prefix + ChatColor.DARK_PURPLE + args[0] + ChatColor.RED + "Is Not a Valid Player!");
		    				return true;
		    			}
		    		} else {
		    			sender.sendMessage(prefix + ChatColor.RED + "You Dont Have Permission For This!");
		    		}
		    	}
		    }
		    // Same layout as the creative branch, using rtp.gmsuse and rtp.gmsothers.
		    if (cmd.getName().equalsIgnoreCase(cmdGms)) {
		    	if (args.length == 0) {
		    		if (player.hasPermission("rtp.gmsuse")) {
		    			player.setGameMode(GameMode.SURVIVAL);
		    			sender.sendMessage(prefix + ChatColor.GREEN + "Your Gamemode Was Set To Survival!");
		    		} else {
		    			sender.sendMessage(prefix + ChatColor.RED + "You Dont Have Permission For This!");
		    		}
		    	} else if (args.length == 1) {
		    		if (player.hasPermission("rtp.gmsothers")) {
		    			Player target = Bukkit.getPlayer(args[0]);
		    			if (target != null) {
			    			target.setGameMode(GameMode.SURVIVAL);
			    			sender.sendMessage(prefix + ChatColor.YELLOW + "Gamemode Of " + ChatColor.DARK_PURPLE +
			    					target.getName() + ChatColor.YELLOW + " Was Set To Survival.");
			    			target.sendMessage(prefix + ChatColor.GREEN + "Your Gamemode Was Set To Survival!");
		    			} else {
		    				sender.sendMessage(prefix + ChatColor.DARK_PURPLE + args[0] + ChatColor.RED + "Is Not a Valid Player!");
		    				return true;
		    			}
		    		} else {
		    			sender.sendMessage(prefix + ChatColor.RED + "You Dont Have Permission For This!");
		    		}
		    	}
		    }
		    
		    if (cmd.getName().equalsIgnoreCase(cmdNick)) {
		    	// Needs exactly one argument, so a nickname cannot contain spaces; the text is
		    	// used exactly as typed.
		    	if (args.length == 1) {
		    		if (player.hasPermission("rtp.nick")) {
		    			player.setDisplayName(args[0]);
		    			// The custom name is set as well as the display name so the nickname can
		    			// show above the player.
		    			player.setCustomName(args[0]);
		    			player.setCustomNameVisible(true);
		    			sender.sendMessage(prefix + ChatColor.AQUA + "Your Name Was Set To: " + ChatColor.DARK_PURPLE + 
		    					args[0]);
		    			} else {
		    				sender.sendMessage(prefix + ChatColor.RED + "You Dont Have Permission For This!");
		    			}
		    		}
		    	}
		    
		    if (cmd.getName().equalsIgnoreCase(cmdRtpHelp)) {
		    	if (args.length == 0) {
		    		// The inline section-sign codes turn strikethrough on and off around the
		    		// header text.
		    		sender.sendMessage(ChatColor.RED + "§m----------§r[ " + ChatColor.AQUA + "Help For RTP" + 
		    				ChatColor.RED + " ]§m----------");
		    		sender.sendMessage(ChatColor.YELLOW + "/rtp" + ChatColor.GRAY + "  -  Random Teleport.");
		    		sender.sendMessage(ChatColor.YELLOW + "/gmc" + ChatColor.GRAY + "  -  Gamemode creative " +
		    				"for you or others.");
		    		sender.sendMessage(ChatColor.YELLOW + "/gms" + ChatColor.GRAY + "  -  Gamemode survival " +
		    				"for you or others.");
		    		sender.sendMessage(ChatColor.YELLOW + "/nick" + ChatColor.GRAY + "  -  Fake Nick");
		    		sender.sendMessage(ChatColor.YELLOW + "/unnick" + ChatColor.GRAY + "  -  Remove Fake Nick");
		    		sender.sendMessage(ChatColor.YELLOW + "/target" + ChatColor.GRAY + "  -  Give you a compass with" +
		    				" selected target");
		    		sender.sendMessage(ChatColor.RED + "§m-----------§r§c[ " + ChatColor.AQUA + "Page: " + 
		    				"1/1" + ChatColor.RED + " ]§m-----------");
		    	}
		    }
		    if (cmd.getName().equalsIgnoreCase(cmdTarget)) {
		    	// Only an online player named by exactly one argument gets a compass; the name in
		    	// its label is the typed text, not the matched player's name.
		    	if (args.length == 1) {
		    		if (player.hasPermission("rtp.target")) {
		    			Player target = Bukkit.getPlayer(args[0]);
		    			if (target != null) {
		    				
		    		        ItemStack compass = new ItemStack(Material.COMPASS);
		    		        
		    		        ArrayList<String> lore = new ArrayList<String>();
		    			    lore.add(ChatColor.AQUA + "Used For Tracking: " + args[0]);
		    			      
		    			    // getItemMeta() returns a copy, so it has to be written back
		    			    ItemMeta meta = compass.getItemMeta();
		    			    meta.setDisplayName(ChatColor.DARK_GREEN + 
		    			    		"Tracking: " + ChatColor.DARK_PURPLE + args[0]);
		    			    meta.setLore(lore);
		    			    compass.setItemMeta(meta);
		    			    
		    				// The compass points at where the target stood when the command ran;
		    				// nothing in this method updates it afterwards.
		    				player.setCompassTarget(target.getLocation());
		    				// Replaces whatever item the sender was holding.
		    				player.setItemInHand(compass);
		    				sender.sendMessage(prefix + ChatColor.AQUA + "Tracking: " + ChatColor.DARK_PURPLE
		    						+ args[0]);
		    			} else {
		    				sender.sendMessage(prefix + ChatColor.DARK_PURPLE + args[0] + ChatColor.RED + 
		    						"Is Not a Valid Player!");
		    				return true;
		    			}
		    		} else {
		    			sender.sendMessage(prefix + ChatColor.RED + "You Dont Have Permission For This!");
		    		}
		    	}
		    }
		    if (cmd.getName().equalsIgnoreCase(cmdUnnick)) {
		    	if (args.length == 0) {
		    		if (player.hasPermission("rtp.nick")) {
		    			// Restores the display name to the account name and hides the custom name,
		    			// but the custom name set by nick stays stored.
		    			player.setDisplayName(sender.getName());
		    			player.setCustomNameVisible(false);
		    			sender.sendMessage(prefix + ChatColor.AQUA + "Your Name Was Set To Normal");
		    		} else {
		    			sender.sendMessage(prefix + ChatColor.RED + "You Dont Have Permission For This!");
		    		}
		    	}
		    }
		    
		    
		} else {
			// The notice goes to the server console rather than back to the sender.
			getServer().getConsoleSender().sendMessage(prefix + ChatColor.RED + "This Command Is Only For players!");
			return true;
		}
		return true;
    }
	
	private void config() {
		// Stored under the nested path Messages.Teleported; copyDefaults then saveConfig writes it
		// to the config file only where the key is missing.
		getConfig().addDefault("Messages.Teleported", "You Was Teleported!");
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
	// Compares the latest version published on SpigotMC with this build's version
	private void versionChecker() {
        try {
            // The resourceId field is sent as the resource query parameter.
            HttpURLConnection con = (HttpURLConnection) new URL(System.getProperty("rtp.updateUrl",
                    "https://api.spigotmc.org/legacy/update.php?resource=") + this.resourceId).openConnection();

            con.setDoOutput(true);
            String version;
            // Only the first line of the reply is read as the version; the reader is closed by
            // try-with-resources and the connection is dropped in finally.
            try (BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()))) {
                version = in.readLine();
            } finally {
                con.disconnect();
            }

            // Plain string comparison with the literal 1.9: any other reply, such as 2.0, prints
            // the update notice with that text.
            if (!(version.equals("1.9"))) {
            	getServer().getConsoleSender().sendMessage(prefix + ChatColor.RED + "New Version " + ChatColor.AQUA + version +
            			ChatColor.RED + " Was Relased! Please Update!");
            } else {
            	getServer().getConsoleSender().sendMessage(prefix + ChatColor.GREEN + "You Have Lasted Version!");
            }

        } catch (IOException e) {
       
            // Catches IOException only, so connection and read failures end here with a console
            // message instead of stopping the plugin from enabling.
            getServer().getConsoleSender().sendMessage(prefix + ChatColor.RED + "ERROR: Could not make connection to SpigotMC!");
        }
    }
}
