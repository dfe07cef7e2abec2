/*
 * An abstract class, while Bukkit's Player is an interface.
 */
package org.bukkit.entity;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for a Bukkit player. */
public abstract class Player
{
	private final InetSocketAddress address;
	private final Map<String, Boolean> permissions = new HashMap<>();
	private Location location;
	private GameMode gameMode = GameMode.SURVIVAL;
	private double health = 20;
	private int foodLevel = 20, level;
	private boolean op;
	private String customName, playerListName;
	protected Player(String ip, Location location)
	{
		this.address = new InetSocketAddress(ip, 25565);
		this.location = location;
	}
	public abstract String getName();
	public InetSocketAddress getAddress() { return address; }
	public boolean isOnline() { return Bukkit.getOnlinePlayers().contains(this); }
	public double getHealth() { return health; }
	public void setHealth(double health) { this.health = health; }
	public int getFoodLevel() { return foodLevel; }
	public void setFoodLevel(int foodLevel) { this.foodLevel = foodLevel; }
	public int getLevel() { return level; }
	public void setLevel(int level) { this.level = level; }
	public boolean isOp() { return op; }
	public void setOp(boolean op) { this.op = op; }
	public Location getLocation() { return location; }
	/**
	 * Stores the object itself, while Bukkit returns a new Location on each call.
	 */
	public void teleport(Location location) { this.location = location; }
	public World getWorld() { return location.world; }
	public GameMode getGameMode() { return gameMode; }
	public void setGameMode(GameMode gameMode) { this.gameMode = gameMode; }
	public String getCustomName() { return customName; }
	public void setCustomName(String customName) { this.customName = customName; }
	public String getPlayerListName() { return playerListName; }
	public void setPlayerListName(String playerListName) { this.playerListName = playerListName; }
	/**
	 * Unset permissions give false even for operators, unlike Bukkit.
	 */
	public boolean hasPermission(String permission) { return permissions.getOrDefault(permission, false); }
	/**
	 * Only null is rejected, while Bukkit also rejects a disabled plug-in.
	 */
	public void addAttachment(JavaPlugin plugin, String permission, boolean value)
	{
		if(plugin == null)
		{
			throw new IllegalArgumentException("Plugin cannot be null");
		}
		permissions.put(permission, value);
	}
	// Spigot's part of the player
	public Player spigot() { return this; }
	public void respawn() { health = 20; }
}
