// Stand-in for Bukkit's static access to the running server.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	static Server server;

	public static PluginManager getPluginManager() { return server.getPluginManager(); }
	public static Player getPlayer(String name) { return server.players.get(name.toLowerCase()); }
}
