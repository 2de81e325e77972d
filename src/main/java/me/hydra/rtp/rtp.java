package me.hydra.rtp;

import java.util.Random;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class rtp {
	// Spots are picked within this many blocks of the world's spawn.
	private static final int RADIUS = 5000;
	private static final Random random = new Random();
	
	public static Location findSafeLocation(Player player) {
		World world = player.getWorld();
		Location spawn = world.getSpawnLocation();
		int x, y, z;
		// Tries again while the top block of the spot is not solid, such as water or lava.
		do {
			x = (int) spawn.getX() + random.nextInt(2 * RADIUS + 1) - RADIUS;
			z = (int) spawn.getZ() + random.nextInt(2 * RADIUS + 1) - RADIUS;
			y = world.getHighestBlockYAt(x, z);
		} while (!world.getBlockAt(x, y - 1, z).getType().isSolid());
		return new Location(world, x + 0.5, y, z + 0.5);
	}
}
