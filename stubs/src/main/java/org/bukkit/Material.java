// Stand-in for Bukkit's Material: the materials used, and which are solid.
package org.bukkit;

public enum Material {
	AIR(false), GRASS(true), WATER(false), LAVA(false), SIGN_POST(false), WALL_SIGN(false), COMPASS(false);

	private final boolean solid;

	Material(boolean solid) { this.solid = solid; }
	public boolean isSolid() { return solid; }
}
