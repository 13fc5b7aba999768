/*
 * Keeps per-player cooldowns in the plugin config as "data" entries of the form "<player> <start
 * millis>", saving the config after each change.
 */
package ru.lanrara.freecase;

import static ru.lanrara.freecase.FreeCase.getInstance;

import java.util.List;

public class FreeCaseAPI {
	
	// Remaining cooldown in seconds; entries in "data" are "<player> <timestamp millis>"
	public static long getSeconds(String player) {
		for(String entry : getInstance().getConfig().getStringList("data")) {
			if(!entry.split(" ")[0].equalsIgnoreCase(player)) {
				continue;
			}
			// Start seconds plus "time" minus now: a start of 1,000,000 ms, a time of 3600 and a
			// now of 2000 s give 2600. The first case-insensitive match wins; with no entry the
			// result is 0, which processCase treats as ready.
			return ((Long.valueOf(entry.split(" ")[1]) / 1000) + getCooldowntime()) - (System.currentTimeMillis() / 1000);
		}
		return 0;
	}
	
	public static void removeFromCooldown(String player) {
		for(int i = 0; i < getInstance().getConfig().getStringList("data").size(); i++) {
			String entry = getInstance().getConfig().getStringList("data").get(i);
			if(entry.split(" ")[0].equalsIgnoreCase(player)) {
				List<String> list = getInstance().getConfig().getStringList("data");
				list.remove(i);
				getInstance().getConfig().set("data", list);
				getInstance().saveConfig();
			}
		}
	}
	
	public static void addToCooldown(String player) {
		List<String> list = getInstance().getConfig().getStringList("data");
		list.add(player + " " + System.currentTimeMillis());
		getInstance().getConfig().set("data", list);
		getInstance().saveConfig();
	}
	
	public static int getCooldowntime() {
		return getInstance().getConfig().getInt("time");
	}
	
}
