package uk.co.evvanor.combocounter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.bukkit.StandInServer;
import org.junit.Test;
import org.yaml.snakeyaml.Yaml;

public class ComboCounterTest {

	private static final Path CONFIG = Path.of("plugins/ComboCounter/config.yml");
	private final ByteArrayOutputStream sent = new ByteArrayOutputStream();

	private void start(String config) throws Exception {
		// Deleting first makes a null config mean saveDefaultConfig copies in the plugin's bundled
		// config.yml.
		Files.deleteIfExists(CONFIG);
		if (config != null) {
			Files.createDirectories(CONFIG.getParent());
			Files.writeString(CONFIG, config);
		}
		// Autoflush and UTF-8 keep every println, § colour codes included, in sent before it is
		// read.
		System.setOut(new PrintStream(sent, true, "UTF-8"));
		StandInServer.start();
	}

	private String type(String... lines) throws Exception {
		// Only output from these lines is returned, so an empty string means nobody was messaged.
		sent.reset();
		for (String line : lines) {
			StandInServer.type(line);
		}
		return sent.toString("UTF-8");
	}

	@Test
	public void startWritesConfigAndComboPrintsHelp() throws Exception {
		start(null);
		assertTrue(Files.readString(CONFIG).contains("ComboTimeout: 3"));
		assertTrue(type("join Bob", "Bob /combo").endsWith("[Bob] §6/combo reload  §bTo reload the config file\n"));
	}

	@Test
	public void topShowsSavedEntriesAndOnlyAnOperatorReloads() throws Exception {
		start("TopPlayers:\n  1: Zed-9\n");
		type("join Alice", "join Bob", "op Alice");
		assertTrue(type("Bob /combo top").endsWith("1. §cZed §7has §39 §7Combos\n[Bob] §62. §7No current entry\n"
				+ "[Bob] §63. §7No current entry\n"));
		Files.writeString(CONFIG, "TopPlayers:\n  1: Amy-4\n");
		assertEquals("", type("Bob /combo reload"));
		assertEquals("[Alice] §cConfig has been successfully reloaded.\n", type("Alice /combo reload"));
		assertTrue(type("Alice /combo top").contains("1. §cAmy §7has §34"));
	}

	@Test
	public void listedCountsBroadcastToEveryoneUnlessPvpIsDenied() throws Exception {
		start(null);
		type("join Alice", "join Bob", "join Carol nether", "join Dave nether", "Bob /rg flag __global__ pvp deny");
		assertEquals("", type("hit Carol Dave", "hit Carol Dave"));
		String combo = " §8[§cCombo§8] §6Carol §7hit §6Dave §7a §c3 §7hit combo!\n";
		assertEquals("[Alice]" + combo + "[Bob]" + combo + "[Carol]" + combo + "[Dave]" + combo, type("hit Carol Dave"));
		// Alice and Bob are in the denied world, so even three hits print nothing.
		assertEquals("", type("hit Alice Bob", "hit Alice Bob", "hit Alice Bob"));
	}

	@Test
	public void eachComboTimesOutOnItsOwn() throws Exception {
		start("ComboTimeout: 1\nCombos: [2]\nChatTag: T\nChatFormat: '%player %amount'\n");
		type("join Alice", "join Bob", "join Carol", "hit Alice Bob");
		Thread.sleep(500);
		// Alice-Bob's second hit comes 0.5 s after the first, inside the 1-second timeout, so
		// count 2 is announced; Alice-Carol is a first hit and stays silent.
		assertEquals("[Alice] T Alice 2\n[Bob] T Alice 2\n[Carol] T Alice 2\n", type("hit Alice Bob", "hit Alice Carol"));
		// Both of Alice's combos end within two seconds; Bob's starts between their timers' checks.
		Thread.sleep(2200);
		type("hit Bob Carol");
		Thread.sleep(2500);
		// The last Bob-Carol hit was 2.5 s ago, past the timeout, so this hit starts over and
		// reaches no listed count.
		assertEquals("", type("hit Bob Carol"));
	}

	@Test
	public void bestCombosTakeTheTopPlacesOnDisk() throws Exception {
		start(null);
		type("join Alice", "join Bob", "join Carol", "join Dan", "join Zed");
		hitZed("Alice", 3);
		hitZed("Bob", 3);
		hitZed("Carol", 3);
		assertEquals(Map.of("1", "Alice-3", "2", "Bob-3", "3", "Carol-3"), savedTop());
		// Taking a place moves the entries below it down.
		hitZed("Dan", 4);
		assertEquals(Map.of("1", "Dan-4", "2", "Alice-3", "3", "Bob-3"), savedTop());
		hitZed("Alice", 1);
		// Alice's combo with Zed is still running, so one more hit makes it 4, replacing her entry
		// at place 2 rather than adding another.
		assertEquals(Map.of("1", "Dan-4", "2", "Alice-4", "3", "Bob-3"), savedTop());
		hitZed("Bob", 2);
		assertEquals(Map.of("1", "Bob-5", "2", "Dan-4", "3", "Alice-4"), savedTop());
		hitZed("Carol", 2);
		// Carol's 5 ties Bob's, lands below it, and pushes Alice-4 off the list.
		assertEquals(Map.of("1", "Bob-5", "2", "Carol-5", "3", "Dan-4"), savedTop());
	}

	private void hitZed(String attacker, int times) throws Exception {
		for (int i = 0; i < times; i++) {
			type("hit " + attacker + " Zed");
		}
	}

	private Object savedTop() throws Exception {
		return ((Map<?, ?>) new Yaml().load(Files.readString(CONFIG))).get("TopPlayers");
	}
}
