package org.bukkit.plugin.java;

/** Stand-in for Bukkit's plug-in base class. */
public abstract class JavaPlugin
{
	public void onEnable() {}
}
