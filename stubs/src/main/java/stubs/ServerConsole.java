// Console of the server stand-in: loads the plug-in jars given, then runs the README's lines from stdin.
package stubs;

import java.io.File;
import java.net.*;
import java.util.*;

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
		Scanner in = new Scanner(System.in, "UTF-8");
		for (String line; in.hasNextLine() && !(line = in.nextLine().trim()).equals("stop");) {
			List<String> w = Arrays.asList(line.split(" +"));
			try {
				String verb = w.get(0), rest = String.join(" ", w.subList(2, w.size()));
				Player p = Bukkit.getPlayer(w.get(1));
				Block block = verb.matches("sign|click") && !w.get(2).equals("air")
						? server.world.getBlockAt(Integer.parseInt(w.get(2)), Integer.parseInt(w.get(3)), Integer.parseInt(w.get(4))) : null;
				if (verb.equals("join")) {
					server.join(w.get(1), w.subList(2, w.size()).toArray(new String[0]));
				} else if (verb.equals("chat")) {
					p.chat(rest);
				} else if (verb.equals("console")) {
					server.dispatchCommand(server.getConsoleSender(), w.get(1) + " " + rest);
				} else if (verb.equals("look")) {
					System.out.println(p.getName() + " at " + p.getLocation() + ", " + p.gameMode + ", named " + p.displayName + ", custom name "
							+ p.customName + (p.customNameVisible ? " shown" : " hidden") + ", holding " + p.itemInHand + ", compass at " + p.compassTarget);
				} else if (verb.equals("sign")) {
					p.placeSign(block, w.get(5).equals("wall") ? Material.WALL_SIGN : Material.SIGN_POST, String.join(" ", w.subList(6, w.size())));
				} else if (verb.equals("click")) {
					Action action = Action.valueOf(w.get(w.size() - 1).toUpperCase() + (block == null ? "_CLICK_AIR" : "_CLICK_BLOCK"));
					server.getPluginManager().callEvent(new PlayerInteractEvent(p, action, block));
				} else {
					throw new IllegalArgumentException("no such line");
				}
			} catch (RuntimeException e) {
				System.out.println("Not understood: " + line + " (" + e + ")");
			}
		}
		server.stop();
	}
}
