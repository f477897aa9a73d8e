// Stand-in for Bukkit's YAML config: dotted paths walk into sections, and map keys read as strings.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private Map<String, Object> root = new LinkedHashMap<String, Object>();

	@SuppressWarnings("unchecked")
	public void load(File file) throws IOException {
		root = (Map<String, Object>) keysAsStrings(new Yaml().load(Files.readString(file.toPath())));
	}

	public void save(File file) throws IOException {
		Files.writeString(file.toPath(), new Yaml().dump(root));
	}

	public String getString(String path) {
		return Objects.toString(get(path), null);
	}

	/**
	 * A missing or non-numeric value throws here, unlike Bukkit, which falls back to the default
	 * or 0.
	 */
	public long getLong(String path) {
		return ((Number) get(path)).longValue();
	}

	/**
	 * A value that is not a list throws, where Bukkit returns null.
	 */
	public List<?> getList(String path) {
		return (List<?>) get(path);
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		Map<String, Object> section = root;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<String, Object>());
		}
		section.compute(keys[keys.length - 1], (key, old) -> value);
	}

	private Object get(String path) {
		Object node = root;
		for (String key : path.split("\\.")) {
			node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
		}
		return node;
	}

	private static Object keysAsStrings(Object node) {
		if (!(node instanceof Map)) {
			return node;
		}
		Map<String, Object> section = new LinkedHashMap<String, Object>();
		((Map<?, ?>) node).forEach((key, value) -> section.put(String.valueOf(key), keysAsStrings(value)));
		return section;
	}
}
