// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.potion.PotionEffect;

public record Player(String name) {
	public String getName() { return name; }
	/**
	 * The world is the shared stub Server, where Bukkit returns a World.
	 */
	public Bukkit.Server getWorld() { return Bukkit.server; }

	public void sendMessage(String text) {
		System.out.println(name + " sees: " + text);
	}

	public void addPotionEffect(PotionEffect effect) {
		System.out.println(name + " gets " + effect);
	}
}
