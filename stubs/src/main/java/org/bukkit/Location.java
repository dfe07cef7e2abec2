package org.bukkit;

/** Stand-in for Bukkit's Location: only its world. */
public class Location
{
	public final World world;
	public Location(World world) { this.world = world; }
}
