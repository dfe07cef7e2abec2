/*
 * Plugin entry point that stores itself in the static main field, the owner of permission
 * attachments.
 */
package de.velnovik.playerapi;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{
	public static Main main;
	public void onEnable()
	{
		main = this;
		Bukkit.getConsoleSender().sendMessage("§bPlayerAPI §cv.1.31 §aby §cSampleCrew");
	}
}
