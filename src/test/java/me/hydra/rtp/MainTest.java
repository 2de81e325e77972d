/*
 * Runs the plug-in inside the stub server and checks what it says and changes. Before each test, a
 * new server loads the plug-in from plugin.yml on the test class loader, using a fresh temporary
 * folder, and a player Alex joins with no permissions. Tests act as a person would: typing
 * commands, writing signs and clicking. They then compare the messages each sender got, which the
 * stub keeps in order, and the state left on players and in config.yml.
 */
package me.hydra.rtp;

import static org.bukkit.event.block.Action.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.*;
import java.util.Arrays;

import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class MainTest {
	/**
	 * TAG is the four lines of a finished RTP sign joined by |: a coloured blank, the bracketed
	 * tag, then two empty lines, in the form sign() returns.
	 */
	static final String RTP = "§3[§bRTP§3] ", DENIED = RTP + "§cYou Dont Have Permission For This!",
			NOBODY = RTP + "§5Nobody§cIs Not a Valid Player!", GO = RTP + "§aTeleporting...", TAG = "§3 |§3[§bRTP§3]||";
	@TempDir
	File folder;
	Server server;
	Player alex;

	@BeforeEach
	void start() throws Exception {
		// Making a Server points the static Bukkit access at it, so calling start() again replaces
		// the running server but keeps the same folder.
		server = new Server(folder);
		server.load(getClass().getClassLoader());
		alex = server.join("Alex");
	}

	static String last(CommandSender sender) {
		return sender.messages.get(sender.messages.size() - 1);
	}

	static String say(Player player, String line) {
		// The stub drops the first character, so the line must begin with /; if the command sends
		// nothing, this returns an older message.
		player.chat(line);
		return last(player);
	}

	static String sign(Player player, int x, Material type, String... lines) {
		Block block = player.getWorld().getBlockAt(x, 64, 0);
		player.placeSign(block, type, lines);
		// Listeners may rewrite the lines, so they are read back from the block; an untouched
		// "[warp]", "x" sign gives "[warp]|x||".
		return String.join("|", ((Sign) block.getState()).lines);
	}

	void click(Player player, Action action, int x, int y) {
		Block block = action == RIGHT_CLICK_AIR ? null : player.getWorld().getBlockAt(x, y, 0);
		server.getPluginManager().callEvent(new PlayerInteractEvent(player, action, block));
	}

	@Test
	void loadEnableDisableKeepsTheConfig() throws Exception {
		CommandSender console = server.getConsoleSender();
		assertEquals(RTP + "§eRandom Teleport Loaded.", console.messages.get(0));
		assertEquals(RTP + "§aRandom Teleport Has Been Enabled.", console.messages.get(1));
		Path config = folder.toPath().resolve("RTP/config.yml");
		assertEquals("[Messages:,   Teleported: You Was Teleported!]", Files.readAllLines(config).toString());
		server.stop();
		assertEquals(RTP + "§cRandom Teleport Has Been Disabled.", last(console));
		Files.write(config, Arrays.asList("Messages:", "  Teleported: Go"));
		start();
		// The restart must keep the edited value, because copying defaults fills only keys that
		// are missing.
		assertEquals("[Messages:,   Teleported: Go]", Files.readAllLines(config).toString());
	}

	@Test
	void updateCheckTellsEachAnswerAndEnablingGoesOn() throws Exception {
		for (String answer : new String[] {"76882=1.9 §aYou Have Lasted Version!", "76882=2.0 §cNew Version §b2.0§c Was Relased! Please Update!",
				"1=1.9 §cERROR: Could not make connection to SpigotMC!"}) {
			// Each answer is resource=version followed by the expected console text; port 0 lets
			// the system pick a free port, which is read back to point the plug-in at this server.
			com.sun.net.httpserver.HttpServer api = stubs.UpdateApi.start(0, answer.split(" ")[0]);
			System.setProperty("rtp.updateUrl", "http://localhost:" + api.getAddress().getPort() + "/legacy/update.php?resource=");
			start();
			api.stop(0);
			// Index 2 comes right after the load and enable messages; the third answer serves only
			// another resource, so the plug-in's request gets a 404.
			assertEquals(RTP + answer.split(" ", 2)[1], server.getConsoleSender().messages.get(2));
			// A working sign after each answer shows that enabling went on even when the check
			// failed.
			assertEquals(TAG, sign(alex, 1, Material.SIGN_POST, "[rtp]"));
		}
	}

	@Test
	void rtpLandsOnSolidGroundWithinTheRadius() {
		Player steve = server.join("Steve", "rtp.others");
		steve.getWorld().ground = (x, z) -> x < 0 ? Material.WATER : Material.GRASS;
		for (int i = 0; i < 300; i++) {
			assertEquals(GO, say(steve, "/rtp"));
			Location at = steve.getLocation();
			// Spawn x 0.5 truncates to 0 and offsets span -5000 to 5000, so once water west of 0
			// is refused x runs from 0.5 to 5000.5; an untouched column gives y 64 above grass at
			// 63.
			assertTrue(at.getX() > 0 && at.getX() < 5001 && Math.abs(at.getZ()) < 5001 && at.getY() == 64);
		}
	}

	@Test
	void rtpNameMovesThatPlayer() {
		Player steve = server.join("Steve", "rtp.others");
		String told = say(steve, "/rtp alex");
		assertEquals(RTP + "§aPlayer §5Alex§a Was Successfully Teleported To: §5" + alex.getLocation(), told);
		assertEquals(GO, last(alex));
		assertEquals(NOBODY, say(steve, "/rtp Nobody"));
		// Alex has no permissions, so even a plain /rtp is refused.
		assertEquals(DENIED, say(alex, "/rtp"));
	}

	@Test
	void gmcThenGms() {
		Player steve = server.join("Steve", "rtp.gmcuse", "rtp.gmcothers", "rtp.gmsuse", "rtp.gmsothers");
		for (String mode : new String[] {"Creative", "Survival"}) {
			String command = "/gm" + mode.toLowerCase().charAt(0);
			assertEquals(RTP + "§aYour Gamemode Was Set To " + mode + "!", say(steve, command));
			assertEquals(RTP + "§eGamemode Of §5Alex§e Was Set To " + mode + ".", say(steve, command + " alex"));
			assertEquals(RTP + "§aYour Gamemode Was Set To " + mode + "!", last(alex));
			// The Creative round runs first, so the Survival round checks a real change back.
			assertEquals(mode.toUpperCase() + mode.toUpperCase(), steve.gameMode + "" + alex.gameMode);
			assertEquals(NOBODY, say(steve, command + " Nobody"));
			assertEquals(DENIED, say(alex, command));
		}
	}

	@Test
	void nickAndUnnick() {
		Player steve = server.join("Steve", "rtp.nick");
		assertEquals(RTP + "§bYour Name Was Set To: §5Bob", say(steve, "/nick Bob"));
		assertEquals("Bob Bob true", steve.displayName + " " + steve.customName + " " + steve.customNameVisible);
		assertEquals(RTP + "§bYour Name Was Set To Normal", say(steve, "/unnick"));
		assertEquals("Steve false", steve.displayName + " " + steve.customNameVisible);
		assertEquals(DENIED, say(alex, "/nick Bob"));
	}

	@Test
	void rtphelp() {
		assertEquals("§c§m-----------§r§c[ §bPage: 1/1§c ]§m-----------", say(alex, "/rtphelp"));
		assertEquals(8, alex.messages.size());
	}

	@Test
	void targetGivesACompass() {
		Player steve = server.join("Steve", "rtp.target");
		assertEquals(RTP + "§bTracking: §5Alex", say(steve, "/target Alex"));
		assertEquals("COMPASS §2Tracking: §5Alex [§bUsed For Tracking: Alex]", steve.itemInHand.toString());
		// The compass must aim at Alex's own Location object, not merely an equal one.
		assertSame(alex.getLocation(), steve.compassTarget);
		assertEquals(NOBODY, say(steve, "/target Nobody"));
		assertEquals(DENIED, say(alex, "/target Steve"));
	}

	@Test
	void consoleCommandsAreRefused() {
		// The console holds every permission, so the refusal comes from the sender not being a
		// player.
		server.dispatchCommand(server.getConsoleSender(), "gmc Alex");
		assertEquals(RTP + "§cThis Command Is Only For players!", last(server.getConsoleSender()));
		assertEquals(GameMode.SURVIVAL, alex.gameMode);
	}

	@Test
	void rtpSignsAreMadeAndRunRtpOnARightClick() {
		Player steve = server.join("Steve", "rtp.others");
		assertEquals(TAG + TAG + "[warp]|x||", sign(steve, 1, Material.SIGN_POST, "[RtP]") + sign(steve, 2, Material.WALL_SIGN, "[rtp]")
				+ sign(steve, 3, Material.WALL_SIGN, "[warp]", "x"));
		// A left click on an RTP sign, and right clicks on another sign, on plain ground and in
		// the air, must all send nothing.
		click(steve, LEFT_CLICK_BLOCK, 1, 64);
		click(steve, RIGHT_CLICK_BLOCK, 3, 64);
		click(steve, RIGHT_CLICK_BLOCK, 4, 63);
		click(steve, RIGHT_CLICK_AIR, 0, 0);
		assertTrue(steve.messages.isEmpty());
		click(steve, RIGHT_CLICK_BLOCK, 1, 64);
		click(steve, RIGHT_CLICK_BLOCK, 2, 64);
		assertEquals(Arrays.asList(GO, GO), steve.messages);
	}
}
