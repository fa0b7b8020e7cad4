// Stand-in for Bukkit's ItemStack.
package org.bukkit.inventory;

import java.util.List;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack {
	private final Material type;
	private final short durability;
	private Meta meta;

	public ItemStack(Material type) { this(type, 1); }

	public ItemStack(Material type, int amount) { this(type, amount, (short) 0); }

	/**
	 * The amount is dropped; Bukkit keeps it.
	 */
	public ItemStack(Material type, int amount, short durability) {
		this.type = type;
		this.durability = durability;
	}

	public ItemStack(ItemStack stack) {
		this(stack.type, 1, stack.durability);
		// Shares the meta object, where Bukkit clones it.
		meta = stack.meta;
	}

	public Material getType() { return type; }

	public ItemMeta getItemMeta() {
		// Returns the stored meta itself, so edits show without setItemMeta; Bukkit hands out a
		// copy.
		return type == Material.AIR ? null : meta != null ? meta : type == Material.SKULL_ITEM ? new Skull() : new Meta();
	}

	public void setItemMeta(ItemMeta itemMeta) { meta = (Meta) itemMeta; }

	@Override
	public String toString() {
		String text = type + ":" + durability;
		if (meta == null) return text;
		text += " " + meta.name + (meta.lore == null ? "" : " " + meta.lore);
		return meta instanceof Skull ? text + " head of " + ((Skull) meta).owner : text;
	}

	private static class Meta implements ItemMeta {
		String name;
		List<String> lore;

		public boolean hasDisplayName() { return name != null; }

		public String getDisplayName() { return name; }

		public void setDisplayName(String name) { this.name = name; }

		public void setLore(List<String> lore) { this.lore = lore; }
	}

	private static class Skull extends Meta implements SkullMeta {
		String owner;

		public void setOwner(String owner) { this.owner = owner; }
	}
}
