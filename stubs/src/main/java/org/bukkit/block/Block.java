// Stand-in for Bukkit's Block: its type, and the four lines it shows as a sign.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {
	private final String[] lines = {"", "", "", ""};
	private Material type;

	public Block(Material type) { this.type = type; }
	public Material getType() { return type; }
	public void setType(Material type) { this.type = type; }

	public BlockState getState() {
		return type == Material.SIGN_POST || type == Material.WALL_SIGN ? new Sign(lines) : new BlockState();
	}
}
