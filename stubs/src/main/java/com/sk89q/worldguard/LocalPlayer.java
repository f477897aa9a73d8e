// Stand-in for WorldGuard's view of a player.
package com.sk89q.worldguard;

public class LocalPlayer {
}
