// Stand-in for Bukkit's CommandSender: prints each message with whom it went to, and keeps it.
package org.bukkit.command;

import java.util.*;

public class CommandSender {
	public final List<String> messages = new ArrayList<>();
	private final String name;
	private final Set<String> permissions;

	public CommandSender(String name, String... permissions) {
		this.name = name;
		this.permissions = new HashSet<>(Arrays.asList(permissions));
	}

	public String getName() { return name; }
	public boolean hasPermission(String permission) { return permissions.contains("*") || permissions.contains(permission); }

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[to " + name + "] " + message);
	}
}
