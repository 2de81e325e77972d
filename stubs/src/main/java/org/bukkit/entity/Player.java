// Stand-in for Bukkit's Player: where it stands, what it is called and holds, and what a person
// does in the game: typing and writing signs.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.command.CommandSender;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.inventory.ItemStack;

public class Player extends CommandSender {
	private final Server server;
	private Location location, compassTarget;
	private GameMode gameMode = GameMode.SURVIVAL;
	private String displayName, customName;
	private boolean customNameVisible;
	private ItemStack itemInHand;

	public Player(Server server, String name, boolean op, String... permissions) {
		super(name, op, permissions);
		this.server = server;
		displayName = name;
		location = server.getWorld().getSpawnLocation();
	}

	// A line that starts with / runs as this player's command; anything else goes to every player.
	public void chat(String message) {
		if (message.startsWith("/")) {
			server.dispatchCommand(this, message.substring(1));
		} else {
			server.getOnlinePlayers().forEach(player -> player.sendMessage("<" + displayName + "> " + message));
		}
	}

	// Places a sign and writes it; plug-ins may change the lines before the sign shows them.
	public void placeSign(Block block, Material type, String... lines) {
		block.setType(type);
		String[] text = {"", "", "", ""};
		System.arraycopy(lines, 0, text, 0, lines.length);
		server.getPluginManager().callEvent(new SignChangeEvent(text));
		for (int i = 0; i < text.length; i++) {
			((Sign) block.getState()).setLine(i, text[i]);
		}
	}

	public boolean teleport(Location location) {
		this.location = location;
		return true;
	}

	public Location getLocation() { return location; }
	public World getWorld() { return location.getWorld(); }
	public GameMode getGameMode() { return gameMode; }
	public void setGameMode(GameMode gameMode) { this.gameMode = gameMode; }
	public String getDisplayName() { return displayName; }
	public void setDisplayName(String displayName) { this.displayName = displayName; }
	public String getCustomName() { return customName; }
	public void setCustomName(String customName) { this.customName = customName; }
	public boolean isCustomNameVisible() { return customNameVisible; }
	public void setCustomNameVisible(boolean visible) { customNameVisible = visible; }
	public Location getCompassTarget() { return compassTarget; }
	public void setCompassTarget(Location compassTarget) { this.compassTarget = compassTarget; }
	public ItemStack getItemInHand() { return itemInHand; }
	public void setItemInHand(ItemStack itemInHand) { this.itemInHand = itemInHand; }
}
