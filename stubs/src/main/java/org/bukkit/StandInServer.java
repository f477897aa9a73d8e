// Stand-in for the Minecraft server: it loads every plugin.yml on the class path, enables first the plugins
// without "depend", then reads the lines that the README lists.
package org.bukkit;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {

	private static final Map<String, World> worlds = new HashMap<String, World>();
	private static final Set<String> ops = new HashSet<String>();
	private static List<JavaPlugin> plugins;

	public static void main(String[] args) throws Exception {
		start();
		Scanner input = new Scanner(System.in);
		while (input.hasNextLine()) {
			type(input.nextLine());
		}
	}

	public static void start() throws Exception {
		Bukkit.players.clear();
		ops.clear();
		plugins = new ArrayList<JavaPlugin>();
		Bukkit.pluginManager = new PluginManager(plugins);
		for (URL url : Collections.list(StandInServer.class.getClassLoader().getResources("plugin.yml"))) {
			Map<String, Object> description;
			try (InputStream in = url.openStream()) {
				description = new Yaml().load(in);
			}
			JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
			plugin.initialize(description);
			// Puts plugins with a depend key after all others without checking which plugins they
			// name, unlike Bukkit, which enables each after its named dependencies.
			plugins.add(description.containsKey("depend") ? plugins.size() : 0, plugin);
		}
		for (JavaPlugin plugin : plugins) {
			plugin.onEnable();
		}
	}

	public static synchronized void type(String line) throws Exception {
		String[] words = line.trim().split("\\s+");
		if (words[0].equals("join")) {
			join(words[1], worlds.computeIfAbsent(words.length > 2 ? words[2] : "world", name -> new World() {
			}));
		} else if (words[0].equals("op")) {
			ops.add(words[1]);
		} else if (words[0].equals("hit")) {
			Bukkit.pluginManager.callEvent(new EntityDamageByEntityEvent(Bukkit.players.get(words[1]), Bukkit.players.get(words[2])));
		} else if (words.length > 1 && words[1].startsWith("/")) {
			String label = words[1].substring(1);
			for (JavaPlugin plugin : plugins) {
				PluginCommand command = plugin.getCommand(label);
				if (command != null) {
					// A false result is dropped, unlike Bukkit, which then sends the command's
					// usage text.
					command.getExecutor().onCommand(Bukkit.players.get(words[0]), command, label, Arrays.copyOfRange(words, 2, words.length));
				}
			}
		}
	}

	private static void join(String name, World world) {
		Bukkit.players.put(name, new Player() {
			@Override
			public String getName() {
				return name;
			}

			@Override
			public boolean isOp() {
				return ops.contains(name);
			}

			@Override
			public void sendMessage(String message) {
				System.out.println("[" + name + "] " + message);
			}

			@Override
			public World getWorld() {
				return world;
			}

			@Override
			public Location getLocation() {
				return new Location();
			}
		});
	}
}
