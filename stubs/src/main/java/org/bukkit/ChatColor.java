// Stand-in for the Bukkit API.
package org.bukkit;

public enum ChatColor {
	AQUA, BOLD, GOLD, WHITE;

	public String toString() {
		return "\u00a7" + "bl6f".charAt(ordinal());
	}

	/**
	 * Removes the section sign with any character after it, while Bukkit strips only valid colour
	 * and format codes.
	 */
	public static String stripColor(String text) {
		return text.replaceAll("\u00a7.", "");
	}

	public static String translateAlternateColorCodes(char alt, String text) {
		return text.replaceAll(alt + "(?=[0-9a-fk-orA-FK-OR])", "\u00a7");
	}
}
