// Stand-in for the Bukkit API and a server.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;

import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
	public static Server server;

	/**
	 * One Server object serves as both plugin manager and scheduler, where Bukkit returns separate
	 * objects; the console sender is just a String here.
	 */
	public static Server getPluginManager() { return server; }
	public static Server getScheduler() { return server; }
	public static String getConsoleSender() { return "CONSOLE"; }

	public static void broadcastMessage(String text) {
		System.out.println("broadcast: " + text);
	}

	/**
	 * Only prints the command without running it, whereas Bukkit executes it.
	 */
	public static void dispatchCommand(String sender, String command) {
		System.out.println(sender + " runs: " + command);
	}

	public static void main(String[] args) throws Exception {
		server = new Server();
		ClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Bukkit.class.getClassLoader());
		Map<String, String> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(yml.get("main")).getConstructor().newInstance();
		plugin.folder = new File("plugins", yml.get("name"));
		plugin.onEnable();
		Scanner in = new Scanner(System.in);
		while(in.hasNext()) {
			String name = in.next();
			if(name.equals("wait")) {
				server.tick(in.nextInt());
				continue;
			}
			String what = in.next();
			if(what.equals("pickup")) {
				for(Item item : new ArrayList<>(server.items)) {
					PlayerPickupItemEvent event = new PlayerPickupItemEvent(item);
					server.call(event);
					if(!event.cancelled) item.remove();
					System.out.println(name + (event.cancelled ? " can't pick up " : " picks up ") + item);
				}
			}else {
				Action action = Action.valueOf(what.toUpperCase() + "_CLICK_BLOCK");
				PlayerInteractEvent event = new PlayerInteractEvent(new Player(name), action, new PlayerInteractEvent.Block(in.nextInt(), in.nextInt(), in.nextInt()));
				server.call(event);
				if(event.cancelled) System.out.println("the click was cancelled");
			}
		}
	}

	// Plugin manager, scheduler and the one world in one.
	public static class Server {
		final List<Listener> listeners = new ArrayList<>();
		final List<Task> tasks = new ArrayList<>();
		public final List<Item> items = new ArrayList<>();
		long now;

		record Task(Runnable run, long[] next, long period) {
		}

		public void registerEvents(Listener listener, JavaPlugin plugin) {
			listeners.add(listener);
		}

		void call(Object event) throws Exception {
			for(Listener l : listeners) {
				for(Method m : l.getClass().getMethods()) {
					// Every matching handler runs in registration order, with none of Bukkit's
					// priority ordering or ignoreCancelled skipping.
					if(m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) m.invoke(l, event);
				}
			}
		}

		public BukkitTask runTaskTimer(JavaPlugin plugin, Runnable run, long delay, long period) {
			Task task = new Task(run, new long[] {now + delay}, period);
			tasks.add(task);
			return () -> tasks.remove(task);
		}

		public BukkitTask runTaskLater(JavaPlugin plugin, Runnable run, long delay) {
			return runTaskTimer(plugin, run, delay, 0);
		}

		public void tick(int ticks) {
			for(int i = 0; i < ticks; i++) {
				now++;
				for(Task t : new ArrayList<>(tasks)) {
					if(t.next[0] != now || !tasks.contains(t)) continue;
					if(t.period > 0) t.next[0] += t.period; else tasks.remove(t);
					t.run.run();
				}
			}
		}

		public Item dropItem(Location location, ItemStack stack) {
			Item item = new Item();
			items.add(item);
			System.out.println("dropped " + stack + " at " + location);
			return item;
		}
	}
}
