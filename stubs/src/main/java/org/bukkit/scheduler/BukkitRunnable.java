// Stand-in for Bukkit's task: a timer on a daemon thread, 50 ms a tick, run between the server's lines.
package org.bukkit.scheduler;

import java.util.Timer;
import java.util.TimerTask;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

	private Timer timer;

	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		timer = new Timer(true);
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				synchronized (org.bukkit.StandInServer.class) {
					BukkitRunnable.this.run();
				}
			}
		}, delay * 50, period * 50);
	}

	public void cancel() {
		timer.cancel();
	}
}
