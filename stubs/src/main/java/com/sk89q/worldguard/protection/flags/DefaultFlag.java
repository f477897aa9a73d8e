// Stand-in for WorldGuard's built-in flags.
package com.sk89q.worldguard.protection.flags;

public final class DefaultFlag {

	public static final StateFlag PVP = new StateFlag();
}
