/*
 * On enable, copies the default config if absent, keeps the WorldGuard plugin in a public field,
 * and hands /combo to CommandHandler; each player-on-player hit goes to BroadcastHandler.addHit as
 * attacker, then victim.
 */
package uk.co.evvanor.combocounter;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.plugin.java.JavaPlugin;

import uk.co.evvanor.combocounter.command.CommandHandler;

public class ComboCounter extends JavaPlugin implements Listener {

	public WorldGuardPlugin WorldGuard;
	private BroadcastHandler bh;

	@Override
	public void onEnable() {
		saveDefaultConfig();
		WorldGuard = (WorldGuardPlugin) Bukkit.getPluginManager().getPlugin("WorldGuard");
		// Built before the listener is registered on the next line, so onHit never finds bh null.
		bh = new BroadcastHandler(this);
		Bukkit.getPluginManager().registerEvents(this, this);
		getCommand("combo").setExecutor(new CommandHandler(this));
	}

	@EventHandler
	public void onHit(EntityDamageByEntityEvent event) {
		if (event.getDamager() instanceof Player && event.getEntity() instanceof Player) {
			bh.addHit((Player) event.getDamager(), (Player) event.getEntity());
		}
	}
}
