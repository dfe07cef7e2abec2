/*
 * start builds the environment the API expects. It starts a profile server holding Alex with
 * textures and Steve without, points both lookups at it and puts a CraftServer into Bukkit. It
 * then enables the plug-in class named in plugin.yml and puts Alex and Steve online, in that
 * order. start must run before any API call, and main then prints lookups, stats and every packet
 * each player received.
 */
package de.velnovik.playerapi;

import java.util.Properties;
import java.util.UUID;

import org.bukkit.*;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.plugin.java.JavaPlugin;

import stubs.ProfileServer;

/**
 * start does the server's part on the stand-ins; main calls the API as another plug-in would.
 */
public class Example
{
	static final UUID ALEX = UUID.fromString("6ab43178-89fd-4905-9b86-6a4ed2b9e3f0");
	static final UUID STEVE = UUID.fromString("8667ba71-b85a-4004-af54-457a9734eed7");
	/**
	 * Both are replaced on every start and are static so that the tests can reach them.
	 */
	static ProfileServer profiles;
	static CraftServer server;

	static void start() throws Exception
	{
		profiles = new ProfileServer();
		profiles.add(ALEX, "Alex", "alex-textures", "alex-signature");
		profiles.add(STEVE, "Steve", null, null);
		// Both lookups go to one local server, whose paths tell the two kinds of request apart.
		System.setProperty("mojang.api", profiles.address());
		System.setProperty("mojang.sessionserver", profiles.address());
		server = new CraftServer();
		Bukkit.setServer(server);
		Properties plugin = new Properties();
		// plugin.yml is read as Java properties, which accepts its simple key: value lines such as
		// main.
		plugin.load(Example.class.getResourceAsStream("/plugin.yml"));
		((JavaPlugin) Class.forName(plugin.getProperty("main")).newInstance()).onEnable();
		World world = new World(WorldType.FLAT);
		// The order matters, because the tests reach Alex at index 0 and Steve at index 1.
		server.players.add(new CraftPlayer("Alex", "127.0.0.2", new Location(world)));
		server.players.add(new CraftPlayer("Steve", "127.0.0.3", new Location(world)));
	}

	public static void main(String[] args) throws Exception
	{
		start();
		CustomPlayer alex = new CustomPlayer("Alex");
		System.out.println("Alex: " + alex.getUUID() + ", Steve: " + PlayerUUID.getName(STEVE) + ", Nobody: " + PlayerUUID.getUUID("Nobody"));
		alex.kill();
		System.out.println("ip " + alex.getIp() + ", health " + alex.getHealth());
		alex.sendActionbar("Say \"hi\"");
		alex.setName("Sasha");
		alex.setSkin("Alex");
		alex.fakeRespawn();
		// get(0) relies on the textures property that setSkin added.
		System.out.println("profile: " + alex.CraftPlayer().getProfile().getName() + ", textures " + alex.CraftPlayer().getProfile().getProperties().get(0).value);
		for(CraftPlayer player : server.players)
		{
			player.getHandle().playerConnection.sent.forEach(packet -> System.out.println(player.getName() + " was sent " + packet.getClass().getSimpleName()));
		}
		// Stopping the profile server ends its listener.
		profiles.stop();
	}
}
