/*
 * Keeps a three-place leaderboard of the highest combo counts. It is cached in fields and saved in
 * the config as TopPlayers.1 to .3, each a string of the form name-amount. checkIfInTop finds the
 * slot a new count beats, shifts lower entries down through replaceValue using getPlace, and uses
 * checkIfHigher to skip a player who already holds a higher slot. printTop3 reads the config
 * rather than the fields, so it shows whatever any instance last saved.
 */
package uk.co.evvanor.combocounter;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class TopPlayers {

	private ComboCounter plugin;
	private int number1;
	private int number2;
	private int number3;
	private String player1;
	private String player2;
	private String player3;

	public TopPlayers(ComboCounter instance) {
		this.plugin = instance;
		// A missing entry gives amount 0 and a null name, so any positive count beats an empty
		// slot.
		number1 = getAmount(plugin.getConfig().getString("TopPlayers.1"));
		number2 = getAmount(plugin.getConfig().getString("TopPlayers.2"));
		number3 = getAmount(plugin.getConfig().getString("TopPlayers.3"));
		player1 = getPlayer(plugin.getConfig().getString("TopPlayers.1"));
		player2 = getPlayer(plugin.getConfig().getString("TopPlayers.2"));
		player3 = getPlayer(plugin.getConfig().getString("TopPlayers.3"));
	}

	public void checkIfInTop(String player, int amount) {
		// Example: with a board of 10, 8, 5, a new player reaching 9 beats slots 3 and 2 but not
		// slot 1, so takes slot 2.
		if (amount > number3) {
			if (amount > number2) {
				if (amount > number1) {
					int place = getPlace(player,1);
					if (place != 0) {
						// Runs before first place is overwritten so the old first-place entry is
						// still in the config to move down to second place.
						replaceValue(place);
					}
					number1 = amount;
					player1 = player;
					plugin.getConfig().set("TopPlayers.1", player+"-"+amount);
					plugin.saveConfig();
				} else {
					// Keeps a player who is already first from also being written into second.
					if (!checkIfHigher(player, 2)) {
						int place = getPlace(player,2);
						if (place != 0) {
							replaceValue(place);
						}
						number2 = amount;
						player2 = player;
						plugin.getConfig().set("TopPlayers.2", player+"-"+amount);
						plugin.saveConfig();
					}
				}
			} else {
				if (!checkIfHigher(player, 3)) {
					// getPlace has no case for place 3 and returns 0 here, so only slot 3 is
					// overwritten.
					int place = getPlace(player,3);
					if (place != 0) {
						replaceValue(place);
					} else {
						number3 = amount;
						player3 = player;
					}
					plugin.getConfig().set("TopPlayers.3", player+"-"+amount);
					plugin.saveConfig();
				}
			}
		}
	}

	public void printTop3(CommandSender sender) {
		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a======&4Top Combos&a====="));
		sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
				"&61. "+configureMessage(checkIfNull(plugin.getConfig().getString("TopPlayers.1")))));
		sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
				"&62. "+configureMessage(checkIfNull(plugin.getConfig().getString("TopPlayers.2")))));
		sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
				"&63. "+configureMessage(checkIfNull(plugin.getConfig().getString("TopPlayers.3")))));
	}

	/**
	 * An entry is split on '-': index 0 is the name and index 1 is the count.
	 */
	private int getAmount(String message) {
		if (message != null) {
			return Integer.parseInt(message.split("-")[1]);
		}
		return 0;
	}

	private String getPlayer(String message) {
		if (message != null) {
			return message.split("-")[0];
		}
		return null;
	}

	private String checkIfNull(String message) {
		if (message == null || message.isEmpty()) {
			return "&7No current entry";
		}
		return message;
	}

	/**
	 * Turns name-amount into a coloured sentence; placeholder text without a '-' passes through
	 * unchanged.
	 */
	private String configureMessage(String message) {
		if (message.contains("-")) {
			String[] temp = message.split("-");
			return "&c"+temp[0]+" &7has &3"+temp[1]+" &7Combos";
		}
		return message;
	}

	/**
	 * Moving down from slot 3 first copies slot 2 into 3 and then slot 1 into 2. When the caller
	 * then writes slot 1, the old first ends up second and the old second ends up third. When the
	 * caller writes slot 2, the copy into 2 is overwritten and only the old second moves to third.
	 */
	private void replaceValue(int place) {
		if (place == 2) {
			String value = plugin.getConfig().getString("TopPlayers.1");
			plugin.getConfig().set("TopPlayers.2", value);
			number2 = number1;
			player2 = player1;
		} else if (place == 3) {
			String value = plugin.getConfig().getString("TopPlayers.2");
			plugin.getConfig().set("TopPlayers.3", value);
			number3 = number2;
			player3 = player2;
			replaceValue(2);
		}
	}

	private boolean checkIfHigher(String name, int place) {
		if (place == 2) {
			if (player1 != null && player1.equals(name)) {
				return true;
			}
		} else if (place == 3) {
			if (player1 != null && player1.equals(name)) {
				return true;
			} else if (player2 != null && player2.equals(name)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the slot (2 or 3) down to which the entries from the given place move when the
	 * player takes it, or 0 if the player already holds it.
	 */
	private int getPlace(String name, int place) {
		if (place == 1) {
			if (player2 != null && player2.equals(name)) {
				return 2;
			} else if (!name.equals(player1)) {
				return 3;
			}
		} else if (place == 2) {
			if (!name.equals(player2)) {
				return 3;
			}
		}
		return 0;
	}
}
