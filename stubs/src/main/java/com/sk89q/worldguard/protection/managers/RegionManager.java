// Stand-in for WorldGuard's regions of one world: only the global region.
package com.sk89q.worldguard.protection.managers;

import org.bukkit.Location;

import com.sk89q.worldguard.protection.ApplicableRegionSet;

public class RegionManager {

	private final ApplicableRegionSet globalRegion = new ApplicableRegionSet();

	public ApplicableRegionSet getApplicableRegions(Location location) {
		return globalRegion;
	}
}
