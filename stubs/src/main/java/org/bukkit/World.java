package org.bukkit;

/** Stand-in for a Bukkit world. */
public class World
{
	private final WorldType type;
	public World(WorldType type) { this.type = type; }
	public WorldType getWorldType() { return type; }
}
