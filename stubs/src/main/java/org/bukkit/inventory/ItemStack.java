// Stand-in for Bukkit's ItemStack: its meta is handed out as a copy.
package org.bukkit.inventory;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private String name;
	private List<String> lore;

	public ItemStack(Material type) { this.type = type; }
	/**
	 * Prints type, name and lore only, not Bukkit's ItemStack{…} form.
	 */
	@Override public String toString() { return type + " " + name + " " + lore; }

	public ItemMeta getItemMeta() {
		ItemMeta meta = new ItemMeta();
		meta.setDisplayName(name);
		meta.setLore(lore);
		return meta;
	}

	public void setItemMeta(ItemMeta meta) {
		name = meta.getDisplayName();
		lore = meta.getLore();
	}
}
