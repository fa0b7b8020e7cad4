// Stand-in for Bukkit's SkullMeta.
package org.bukkit.inventory.meta;

public interface SkullMeta extends ItemMeta {
	void setOwner(String owner);
}
