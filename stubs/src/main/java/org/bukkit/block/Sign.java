// Stand-in for Bukkit's Sign: the lines of its block.
package org.bukkit.block;

public class Sign extends BlockState {
	public final String[] lines;

	public Sign(String[] lines) { this.lines = lines; }
	public String getLine(int index) { return lines[index]; }
}
