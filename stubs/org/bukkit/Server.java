// Stand-in for Bukkit's Server.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;

/**
 * Declares only three of Bukkit's Server methods.
 */
public interface Server {
	PluginManager getPluginManager();

	Inventory createInventory(Player owner, int size, String title);

	CommandSender getConsoleSender();
}
