/*
 * Entity IDs are hash codes here, not the server's own counter.
 */
package org.bukkit.craftbukkit.v1_8_R3.entity;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/** Stand-in for CraftBukkit's player. */
public class CraftPlayer extends Player
{
	private final EntityPlayer handle = new EntityPlayer();
	private final GameProfile profile;
	public CraftPlayer(String name, String ip, Location location)
	{
		super(ip, location);
		this.profile = new GameProfile(name);
	}
	// the name is the profile's, as on the server
	public String getName() { return profile.getName(); }
	public EntityPlayer getHandle() { return handle; }
	public GameProfile getProfile() { return profile; }
	public int getEntityId() { return hashCode(); }
}
