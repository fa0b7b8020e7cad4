// Stand-in for Bukkit's Bukkit.
package org.bukkit;

import org.bukkit.command.CommandSender;

public final class Bukkit {
	private static Server server;

	public static Server getServer() { return server; }

	/**
	 * Replaces any server; Bukkit throws on redefinition.
	 */
	public static void setServer(Server running) { server = running; }

	public static CommandSender getConsoleSender() { return server.getConsoleSender(); }
}
