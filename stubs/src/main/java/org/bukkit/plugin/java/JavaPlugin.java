// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
	public File folder;
	Config config;

	public void onEnable() {
	}

	Path file() {
		return folder.toPath().resolve("config.yml");
	}

	public void saveDefaultConfig() {
		folder.mkdirs();
		try(InputStream in = getClass().getResourceAsStream("/config.yml")) {
			if(Files.notExists(file())) Files.copy(in, file());
		}catch(IOException e) {
			throw new RuntimeException(e);
		}
	}

	public Config getConfig() {
		if(config == null) {
			try {
				config = new Config(new Yaml().load(Files.readString(file())));
			}catch(IOException e) {
				throw new RuntimeException(e);
			}
		}
		return config;
	}

	public void saveConfig() {
		try {
			Files.writeString(file(), new Yaml().dump(config.map));
		}catch(IOException e) {
			throw new RuntimeException(e);
		}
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
		public void set(String path, Object value) { map.put(path, value); }
		public Set<String> getKeys(boolean deep) { return map.keySet(); }

		public Config getConfigurationSection(String path) {
			return new Config((Map<String, Object>) get(path));
		}
	}
}
