/*
 * Tracks how many hits each attacker lands on each victim and broadcasts a chat message when a
 * count reaches a configured combo size. It also passes counts to a TopPlayers leaderboard. addHit
 * is the entry point: a first hit stores a count of 1 and starts a repeating task, and later hits
 * raise the count. The task and addHit share the hits map, and the task ends the combo once a full
 * timeout passes without the count rising.
 */
package uk.co.evvanor.combocounter;

import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.flags.DefaultFlag;
import com.sk89q.worldguard.protection.flags.StateFlag;
import com.sk89q.worldguard.protection.managers.RegionManager;

import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class BroadcastHandler {

	private ComboCounter plugin;
	private TopPlayers tp;
	private List<Integer> combos;
	/**
	 * Maps attacker name to a map of victim name to current hit count; when any of an attacker's
	 * combos times out, that attacker's whole entry is dropped.
	 */
	private HashMap<String, HashMap<String, Integer>> hits;

	public BroadcastHandler(ComboCounter instance) {
		this.plugin = instance;
		tp = new TopPlayers(plugin);
		hits = new HashMap<String, HashMap<String, Integer>>();
	}

	public void addHit(Player killer, Player victim) {
		if (getPvp(victim)) {
			if (!hits.containsKey(killer.getName())) {
				HashMap<String,Integer> playerHits = new HashMap<String, Integer>();
				playerHits.put(victim.getName(), 1);
				hits.put(killer.getName(), playerHits);
				startCounting(killer.getName(),victim.getName());
			} else {
				HashMap<String,Integer> playerHits = hits.get(killer.getName());
				if (playerHits.containsKey(victim.getName())) {
					int totalHits = playerHits.get(victim.getName());
					totalHits++;
					playerHits.put(victim.getName(), totalHits);
					hits.put(killer.getName(), playerHits);
					// Only the second and later hits reach the leaderboard and the broadcast
					// check; a first hit only starts counting.
					tp.checkIfInTop(killer.getName(), totalHits);
					checkIfDisplay(killer.getName(), victim.getName(), totalHits);
				} else {
					playerHits.put(victim.getName(), 1);
					hits.put(killer.getName(), playerHits);
					startCounting(killer.getName(),victim.getName());
				}
			}
		}
	}

	private void startCounting(final String killer, final String victim) {
		// ComboTimeout is read as seconds and turned into server ticks at 20 per second, so a
		// value of 3 gives a 60-tick period.
		long delay = plugin.getConfig().getLong("ComboTimeout")*20;

		// Every timeout period, end the combo if no new hit has been landed since the last check
		new BukkitRunnable() {
			// The count the next check must reach; 0 lets the immediate first run pass, and after
			// that it is the last seen count plus one.
			int expected = 0;

			@Override
			public void run() {
				if (hits.containsKey(killer)) {
					HashMap<String,Integer> playerHits = hits.get(killer);
					int totalHits = 0;
					if (!playerHits.containsKey(victim)){
						cancel();
					} else {
						totalHits = playerHits.get(victim);
					}
					if (hits.containsKey(victim)) {
						// Being hit ends the victim's own combos on other players.
						hits.remove(victim);
					}
					// Trace: the first hit gives count 1, and the immediate run sets expected to
					// 2; if no hit lands in the next period the count is still 1 < 2, so the
					// attacker's entry is removed.
					if (totalHits < expected) {
						hits.remove(killer);
						cancel();

					}
					expected = totalHits+1;
				} else {
					cancel();
				}
			}
		}.runTaskTimer(plugin, 0L, delay);
	}

	private boolean getPvp(Player player) {
		World world = player.getWorld();       
		RegionManager regionManager = plugin.WorldGuard.getRegionManager(world);
		ApplicableRegionSet arset = regionManager.getApplicableRegions(player.getLocation());
		// PvP counts as allowed unless WorldGuard resolves the flag to DENY at the victim's
		// location, so an unset flag still lets hits count.
		return arset.queryState(plugin.WorldGuard.wrapPlayer(player), DefaultFlag.PVP) != StateFlag.State.DENY;
	}

	@SuppressWarnings("unchecked")
	private void checkIfDisplay(String killer, String victim, int totalHits) {
		// Re-read on every hit, so a config reload changes the combo sizes without recreating this
		// handler.
		combos = (List<Integer>) plugin.getConfig().getList("Combos");
		if (combos.contains(totalHits)) {
			String tag = plugin.getConfig().getString("ChatTag");
			String message = plugin.getConfig().getString("ChatFormat");
			tag = translateColours(tag);
			message = translateColours(message);
			message = translateVariable(message, killer, victim, totalHits);
			for (Player p: Bukkit.getOnlinePlayers()) {
				p.sendMessage(tag+" "+message);
			}
		}
	}

	/**
	 * Replaces every occurrence of each placeholder, not just the first.
	 */
	private String translateVariable(String message, String killer, String victim, int totalhits) {
		if (message.contains("%player")) {
			message = message.replace("%player", killer);
		}
		if (message.contains("%amount")) {
			message = message.replace("%amount", totalhits+"");
		}
		if (message.contains("%victim")) {
			message = message.replace("%victim", victim);
		}
		return message;
	}		

	private String translateColours(String message) {
		return ChatColor.translateAlternateColorCodes('&', message);
	}

}
