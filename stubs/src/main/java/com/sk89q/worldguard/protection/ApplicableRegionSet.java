// Stand-in for the WorldGuard regions at a place: here, the global region of the world.
package com.sk89q.worldguard.protection;

import java.util.HashMap;
import java.util.Map;

import com.sk89q.worldguard.LocalPlayer;
import com.sk89q.worldguard.protection.flags.StateFlag;

public class ApplicableRegionSet {

	private final Map<StateFlag, StateFlag.State> flags = new HashMap<StateFlag, StateFlag.State>();

	public StateFlag.State queryState(LocalPlayer subject, StateFlag flag) {
		return flags.get(flag);
	}

	public void setFlag(StateFlag flag, StateFlag.State state) {
		flags.put(flag, state);
	}
}
