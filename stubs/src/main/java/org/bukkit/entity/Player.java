// Stand-in for Bukkit's Player, and what a person does in the game: typing and writing signs.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.command.CommandSender;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.inventory.ItemStack;

public class Player extends CommandSender {
	private final Server server;
	private Location location;
	public Location compassTarget;
	public GameMode gameMode = GameMode.SURVIVAL;
	public String displayName, customName;
	public boolean customNameVisible;
	public ItemStack itemInHand;

	public Player(Server server, String name, String... permissions) {
		super(name, permissions);
		this.server = server;
		displayName = name;
		location = server.world.getSpawnLocation();
	}

	// A /command typed in chat runs as this player's.
	public void chat(String message) {
		// Runs every message as a command minus its first character; Bukkit sends lines without a
		// slash as chat.
		server.dispatchCommand(this, message.substring(1));
	}

	// Plug-ins may change the lines before the sign shows them.
	public void placeSign(Block block, Material type, String... lines) {
		block.setType(type);
		String[] text = ((Sign) block.getState()).lines;
		for (int i = 0; i < text.length; i++) {
			text[i] = i < lines.length ? lines[i] : "";
		}
		server.getPluginManager().callEvent(new SignChangeEvent(text));
	}

	/**
	 * Never fails and fires no PlayerTeleportEvent, unlike Bukkit.
	 */
	public boolean teleport(Location location) { this.location = location; return true; }
	public Location getLocation() { return location; }
	public World getWorld() { return location.getWorld(); }
	public void setGameMode(GameMode gameMode) { this.gameMode = gameMode; }
	public void setDisplayName(String displayName) { this.displayName = displayName; }
	public void setCustomName(String customName) { this.customName = customName; }
	public void setCustomNameVisible(boolean visible) { customNameVisible = visible; }
	public void setCompassTarget(Location compassTarget) { this.compassTarget = compassTarget; }
	public void setItemInHand(ItemStack itemInHand) { this.itemInHand = itemInHand; }
}
