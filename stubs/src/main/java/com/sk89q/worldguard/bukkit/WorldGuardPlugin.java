// Stand-in for WorldGuard: "/rg flag __global__ pvp allow|deny" sets the PVP flag of a player's world.
package com.sk89q.worldguard.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import com.sk89q.worldguard.LocalPlayer;
import com.sk89q.worldguard.protection.flags.DefaultFlag;
import com.sk89q.worldguard.protection.flags.StateFlag;
import com.sk89q.worldguard.protection.managers.RegionManager;

public class WorldGuardPlugin extends JavaPlugin {

	private final Map<World, RegionManager> regionManagers = new HashMap<World, RegionManager>();

	public RegionManager getRegionManager(World world) {
		return regionManagers.computeIfAbsent(world, key -> new RegionManager());
	}

	/**
	 * The player argument is ignored, unlike WorldGuard, whose LocalPlayer wraps that player.
	 */
	public LocalPlayer wrapPlayer(Player player) {
		return new LocalPlayer();
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (!String.join(" ", args).matches("flag __global__ pvp (allow|deny)")) {
			return false;
		}
		Player player = (Player) sender;
		getRegionManager(player.getWorld()).getApplicableRegions(player.getLocation())
				.setFlag(DefaultFlag.PVP, StateFlag.State.valueOf(args[3].toUpperCase()));
		return true;
	}
}
