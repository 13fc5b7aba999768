/*
 * Runs a timed loot case. Right-clicking a block listed under the config key "cases" starts a
 * roll, if FreeCaseAPI reports that the player's cooldown is over. While the roll runs, a
 * repeating task scatters short-lived random item drops above the block. A delayed task then stops
 * the drops and grants one random reward from "drops". The static tasks map, keyed by player name,
 * links the two scheduled tasks and blocks a second roll for the same player.
 */
package ru.lanrara.freecase;

import java.util.HashMap;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.CommandExecutor;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitTask;

public class FreeCase extends JavaPlugin implements CommandExecutor, Listener {
	
	public static String prefix = ChatColor.AQUA + "" + ChatColor.BOLD + "Case " + ChatColor.GOLD + ChatColor.BOLD + "| " + ChatColor.WHITE;
	
	private static FreeCase instance;
	
	/**
	 * Holds the repeating drop task of each player whose roll is in progress; the delayed finish
	 * task cancels it and removes the entry.
	 */
	static HashMap<String, BukkitTask> tasks = new HashMap<String, BukkitTask>();
	
	public void onEnable() {
		instance = this;
		saveDefaultConfig();
		Bukkit.getPluginManager().registerEvents(this, this);
	}
	
	public static FreeCase getInstance() {
		return instance;
	}
	
	@EventHandler
	public void interact(PlayerInteractEvent event) {
		if(event.getClickedBlock() != null && event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
			for(String block : getConfig().getStringList("cases")) {
				String[] parts = block.split(" ");
				// Entries are "x y z" and must equal the block's exact coordinates; the world is
				// not compared, so matching coordinates in any world open the case.
				if(Double.valueOf(parts[0]) == event.getClickedBlock().getLocation().getX()) {
					if(Double.valueOf(parts[1]) == event.getClickedBlock().getLocation().getY()) {
						if(Double.valueOf(parts[2]) == event.getClickedBlock().getLocation().getZ()) {
							Location caseLocation = event.getClickedBlock().getLocation();
							caseLocation.setY(caseLocation.getY() + 1);
							processCase(event.getPlayer(), caseLocation);
							event.setCancelled(true);
						}
					}
				}
			}
		}
	}
	
	@EventHandler
	public void pickup(PlayerPickupItemEvent event) {
		if(event.getItem().getCustomName() != null) {
			// Stops anyone collecting the decorative drops named CASE.
			if(ChatColor.stripColor(event.getItem().getCustomName()).equalsIgnoreCase("CASE")) {
				event.setCancelled(true);
			}
		}
	}
	
	public static void processCase(Player player, Location location) {
		if(tasks.containsKey(player.getName())) {
			return;
		}
		if(FreeCaseAPI.getSeconds(player.getName()) <= 0) {
			FreeCaseAPI.removeFromCooldown(player.getName());
			FreeCaseAPI.addToCooldown(player.getName());
		}else {
			// Integer division by 3600, so 5400 seconds left shows as 1 and anything under an hour
			// shows as 0.
			player.sendMessage(prefix + "You will be able to open the case again through " + (FreeCaseAPI.getSeconds(player.getName()) / 60 / 60) + "o'clock");
			return;
		}
		// Every 5 ticks, a random item-capable material in a stack of 1 to 64 is dropped, and
		// removeItem deletes it 10 ticks later.
		tasks.put(player.getName(), Bukkit.getScheduler().runTaskTimer(getInstance(), new Runnable() {

			@Override
			public void run() {
				Random rand = new Random();
				Material mat;
				do {
					mat = Material.values()[rand.nextInt(Material.values().length)];
				}while(!mat.isItem());
				Item item = player.getWorld().dropItem(location, new ItemStack(mat, rand.nextInt(64) + 1));
				item.setCustomName("CASE");
				removeItem(item);
			}
			
		}, 5L, 5L));
		player.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 100, 10));
		// Fires after 100 ticks, when the 100-tick blindness ends; clearing the map entry lets the
		// player roll again once cooled down.
		Bukkit.getScheduler().runTaskLater(getInstance(), new Runnable() {

			@Override
			public void run() {
				tasks.get(player.getName()).cancel();
				tasks.remove(player.getName());
				Random rand = new Random();
				// Picks one top-level key under "drops" uniformly; its message gets & colour codes
				// and %player% replaced, its console command only %player%.
				int index = rand.nextInt(getInstance().getConfig().getConfigurationSection("drops").getKeys(false).size());
				String dropKey = getInstance().getConfig().getConfigurationSection("drops").getKeys(false).toArray()[index].toString();
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', getInstance().getConfig().getString("drops." + dropKey + ".message")).replace("%player%", player.getName()));
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(), getInstance().getConfig().getString("drops." + dropKey + ".cmd").replace("%player%", player.getName()));
			}
			
		}, 100L);
	}
	
	private static void removeItem(Item item) {
		Bukkit.getScheduler().runTaskLater(getInstance(), new Runnable() {

			@Override
			public void run() {
				item.remove();
			}
			
		}, 10L);
	}
	
}
