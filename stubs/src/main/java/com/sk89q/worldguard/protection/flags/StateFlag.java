// Stand-in for a WorldGuard flag that is allowed or denied.
package com.sk89q.worldguard.protection.flags;

public class StateFlag {

	public enum State {
		ALLOW, DENY
	}
}
