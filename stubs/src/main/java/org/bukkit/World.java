// Stand-in for Bukkit's World: blocks in a map over a ground of (x, z) whose top is at y 63.
package org.bukkit;

import java.util.*;
import java.util.function.BiFunction;

import org.bukkit.block.Block;

public class World {
	public BiFunction<Integer, Integer, Material> ground = (x, z) -> Material.GRASS;
	private final Map<List<Integer>, Block> blocks = new HashMap<>();

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(Arrays.asList(x, y, z), key -> new Block(y > 63 ? Material.AIR : ground.apply(x, z)));
	}

	// The y just above the top block that is not air.
	public int getHighestBlockYAt(int x, int z) {
		for (int y = 255; y > 63; y--) {
			Block block = blocks.get(Arrays.asList(x, y, z));
			if (block != null && block.getType() != Material.AIR) {
				return y + 1;
			}
		}
		return 64;
	}

	public Location getSpawnLocation() { return new Location(this, 0.5, 64, 0.5); }
}
