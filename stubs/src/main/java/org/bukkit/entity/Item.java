// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.Bukkit;

/**
 * Carries no item stack, unlike Bukkit's Item, which has getItemStack.
 */
public class Item {
	String name;

	public void setCustomName(String name) { this.name = name; }
	public String getCustomName() { return name; }
	public void remove() { Bukkit.server.items.remove(this); }

	public String toString() {
		return name;
	}
}
