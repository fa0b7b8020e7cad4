// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

/**
 * Declares only a handful of Bukkit's Player methods.
 */
public interface Player extends CommandSender {
	PlayerInventory getInventory();

	void openInventory(Inventory inventory);

	void closeInventory();

	void setGameMode(GameMode mode);

	void setAllowFlight(boolean flight);

	void setHealth(double health);

	void setFoodLevel(int value);
}
