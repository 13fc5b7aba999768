// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material {
	STONE, DIRT, APPLE, GOLD_INGOT, DIAMOND, AIR;

	public boolean isItem() { return this != AIR; }
}
