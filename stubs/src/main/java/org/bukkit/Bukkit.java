/*
 * getPlayer needs the whole name, ignoring case, while Bukkit also takes the closest name that
 * starts with it.
 */
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Player;

/** Stand-in for Bukkit; setServer puts a server in place. */
public final class Bukkit
{
	private static CraftServer server;
	public static void setServer(CraftServer newServer) { server = newServer; }
	public static CraftServer getServer() { return server; }
	public static Collection<? extends Player> getOnlinePlayers() { return server.players; }
	public static ConsoleCommandSender getConsoleSender() { return new ConsoleCommandSender(); }
	public static Player getPlayer(String name) { return server.players.stream().filter(player -> player.getName().equalsIgnoreCase(name)).findFirst().orElse(null); }
}
