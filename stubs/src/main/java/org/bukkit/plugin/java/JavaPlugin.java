// Stand-in for Bukkit's JavaPlugin: the server it runs in, and config.yml in its data folder.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public class JavaPlugin implements Plugin {
	private Server server;
	private FileConfiguration config;

	public final void init(Server server, File dataFolder) {
		this.server = server;
		// Reads config.yml once here and takes no defaults from the plug-in jar, unlike Bukkit's
		// getConfig.
		config = new FileConfiguration(new File(dataFolder, "config.yml"));
	}

	public Server getServer() { return server; }
	public FileConfiguration getConfig() { return config; }
	public void saveConfig() { config.save(); }
	public void onLoad() {}
	public void onEnable() {}
	public void onDisable() {}
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
}
