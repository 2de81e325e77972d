// The console of the server stand-in: loads each plug-in jar named in its arguments through a class
// loader of its own, then takes the lines that the README lists from standard input.
package stubs;

import java.io.*;
import java.net.*;
import java.util.Arrays;

import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class ServerConsole {
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		for (String jar : args) {
			server.load(new URLClassLoader(new URL[] {new File(jar).toURI().toURL()}, ServerConsole.class.getClassLoader()));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				run(server, line.trim().split(" +"));
			} catch (RuntimeException e) {
				System.out.println("Not understood: " + line + " (" + e + ")");
			}
		}
		server.stop();
	}

	private static void run(Server server, String[] w) {
		Player p = server.getPlayer(w[1]);
		switch (w[0]) {
		case "join":
			server.join(w[1], w.length > 2 && w[2].equals("op"), Arrays.copyOfRange(w, 2, w.length));
			break;
		case "chat":
			p.chat(rest(w, 2));
			break;
		case "sign":
			p.placeSign(block(server, w, 2), w[5].equals("wall") ? Material.WALL_SIGN : Material.SIGN_POST, rest(w, 6));
			break;
		case "click":
			boolean air = w[3].equals("air");
			Action action = Action.valueOf(w[2].toUpperCase() + (air ? "_CLICK_AIR" : "_CLICK_BLOCK"));
			server.getPluginManager().callEvent(new PlayerInteractEvent(p, action, air ? null : block(server, w, 3)));
			break;
		case "look":
			System.out.println(p.getName() + " at " + p.getLocation() + ", " + p.getGameMode() + ", display name "
					+ p.getDisplayName() + ", custom name " + p.getCustomName() + (p.isCustomNameVisible() ? " shown" : " hidden")
					+ ", holding " + p.getItemInHand() + ", compass target " + p.getCompassTarget());
			break;
		case "console":
			server.dispatchCommand(server.getConsoleSender(), rest(w, 1));
			break;
		default:
			throw new IllegalArgumentException("no such line");
		}
	}

	private static Block block(Server server, String[] w, int from) {
		return server.getWorld().getBlockAt(Integer.parseInt(w[from]), Integer.parseInt(w[from + 1]), Integer.parseInt(w[from + 2]));
	}

	private static String rest(String[] w, int from) {
		return String.join(" ", Arrays.copyOfRange(w, from, w.length));
	}
}
