// Stand-in for Bukkit's Material.
package org.bukkit;

public enum Material { AIR, GRASS, BRICK, WOOL, STAINED_GLASS, GOLDEN_APPLE, COOKED_BEEF, SKULL_ITEM, SLIME_BALL }
