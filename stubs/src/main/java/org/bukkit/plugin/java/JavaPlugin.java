// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.Callable;

import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
	public File folder;
	Config config;

	public void onEnable() {
	}

	Path file() {
		return folder.toPath().resolve("config.yml");
	}

	static <T> T io(Callable<T> call) {
		try {
			return call.call();
		}catch(Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void saveDefaultConfig() {
		folder.mkdirs();
		if(Files.notExists(file())) io(() -> Files.copy(getClass().getResourceAsStream("/config.yml"), file()));
	}

	public Config getConfig() {
		if(config == null) config = new Config(new Yaml().load(io(() -> Files.readString(file()))));
		return config;
	}

	public void saveConfig() {
		io(() -> Files.writeString(file(), new Yaml().dump(config.map)));
	}

	public static class Config {
		final Map<String, Object> map;

		Config(Map<String, Object> map) {
			this.map = map;
		}

		Object get(String path) {
			Object o = map;
			for(String key : path.split("\\.")) {
				o = o instanceof Map<?, ?> m ? m.get(key) : null;
			}
			return o;
		}

		public List<String> getStringList(String path) {
			List<String> list = new ArrayList<>();
			if(get(path) instanceof List<?> l) l.forEach(o -> list.add(String.valueOf(o)));
			return list;
		}

		public String getString(String path) { return Objects.toString(get(path), null); }
		public int getInt(String path) { return get(path) instanceof Number n ? n.intValue() : 0; }
		/**
		 * Stores the whole dotted path as one top-level key, where Bukkit splits it into nested
		 * sections.
		 */
		public void set(String path, Object value) { map.put(path, value); }
		/**
		 * Ignores deep and gives top-level keys only; Bukkit with true also lists nested paths.
		 */
		public Set<String> getKeys(boolean deep) { return map.keySet(); }

		public Config getConfigurationSection(String path) {
			return new Config((Map<String, Object>) get(path));
		}
	}
}
