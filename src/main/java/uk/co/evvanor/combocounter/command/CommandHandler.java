/*
 * Handles the combo command: with no arguments it lists the subcommands, top prints the
 * leaderboard, and reload rereads the config file for operators. Any other command name returns
 * false.
 */
package uk.co.evvanor.combocounter.command;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import uk.co.evvanor.combocounter.ComboCounter;
import uk.co.evvanor.combocounter.TopPlayers;

public class CommandHandler implements CommandExecutor {

	private ComboCounter plugin;
	private TopPlayers tp;

	public CommandHandler(ComboCounter instance) {
		this.plugin = instance;
		// This TopPlayers is separate from the one fed by hits, but printing reads the saved
		// config, so it still shows that one's updates.
		tp = new TopPlayers(plugin);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (command.getName().equalsIgnoreCase("combo")) {
			if (args.length > 0) {
				if (args[0].equalsIgnoreCase("top")) {
					tp.printTop3(sender);
				} else if (args[0].equalsIgnoreCase("reload") && sender.isOp()) {
					plugin.reloadConfig();
					sender.sendMessage(ChatColor.RED+"Config has been successfully reloaded.");
				}
			} else {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&bThe following commands are available:"));
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&6/combo top  &bTo view the top players"));
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&6/combo reload  &bTo reload the config file"));

			}
			return true;
		}
		return false;
	} 
}
