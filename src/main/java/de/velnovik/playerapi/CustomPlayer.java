/*
 * Wraps one player, with a name and UUID resolved through UUIDFetcher at construction, and
 * forwards each action to the Bukkit player found by the stored name at call time. isOnline,
 * getName, getUUID and getRealName need no online player; most other methods dereference the
 * result of Bukkit.getPlayer, which is null when the player is offline. Actionbar text, renames
 * and skin changes are sent as server packets to every online client, and fakeRespawn builds its
 * packet by reflection for the server version read from the CraftBukkit package name. setName
 * replaces the stored name, so later lookups use the new one.
 */
package de.velnovik.playerapi;

import com.mojang.authlib.properties.Property;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.UUID;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutChat;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_8_R3.PacketPlayOutNamedEntitySpawn;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerInfo;
import net.minecraft.server.v1_8_R3.PlayerConnection;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class CustomPlayer
{
	/**
	 * Key for every Bukkit.getPlayer lookup below; setName replaces it.
	 */
	private String name;
	private UUID uuid;
	/**
	 * Skin texture data last applied by setSkin; null until then.
	 */
	private String signature;
	private String value;
	/**
	 * The name comes from UUIDFetcher, so whatever it returns for this UUID becomes the lookup
	 * key.
	 */
	public CustomPlayer(UUID uuid) 
	{
		this.uuid = uuid;
		this.name = UUIDFetcher.getName(uuid);
	}
	public CustomPlayer(String name) 
	{
		this.name = name;
		this.uuid = UUIDFetcher.getUUID(name);
	}
	public boolean isOnline() 
	{
		// Bukkit.getPlayer gives null when no online player matches, so this is the check to make
		// before the accessors that dereference it.
		if(Bukkit.getPlayer(this.name) != null)
		{
			return true;
		}
		return false;
	}
	public String getName() 
	{
		return this.name;
	}
	public UUID getUUID() 
	{
		return this.uuid;
	}
	public String getIp()
	{
		// getAddress is the client's socket address; getHostAddress renders only its IP as text,
		// without the port.
		return Bukkit.getPlayer(this.name).getAddress().getAddress().getHostAddress();
	}
	public double getHealth() 
	{
		return Bukkit.getPlayer(this.name).getHealth();
	}
	public double getFoodLevel() 
	{
		// The int food level is widened to double.
		return Bukkit.getPlayer(this.name).getFoodLevel();
	}
	public void kill()
	{
		Bukkit.getPlayer(this.name).setHealth(0);
	}
	public void setHealth(double health) 
	{
		Bukkit.getPlayer(this.name).setHealth(health);
	}
	public void setFoodLevel(int foodlevel) 
	{
		Bukkit.getPlayer(this.name).setFoodLevel(foodlevel);
	}
	public int getLevel() 
	{
		return Bukkit.getPlayer(this.name).getLevel();
	}
	public void setLevel(int level) 
	{
		Bukkit.getPlayer(this.name).setLevel(level);
	}
	public boolean isOp() 
	{
		return Bukkit.getPlayer(this.name).isOp();
	}
	public void setOp(boolean op) 
	{
		Bukkit.getPlayer(this.name).setOp(op);
	}
	public int getPing() 
	{
		// Reads the ping field kept on the server-side EntityPlayer handle.
		return ((CraftPlayer) Bukkit.getPlayer(this.name)).getHandle().ping;
	}
    public void teleport(Location loc) 
    {
        Bukkit.getPlayer(this.name).teleport(loc);
    }
    public void sendActionbar(String message) 
    {
        PlayerConnection connection=((CraftPlayer)Bukkit.getPlayer(this.name)).getHandle().playerConnection;
        // escape the text so quotes and backslashes cannot break the JSON component
        String escaped = String.valueOf(message).replace("\\", "\\\\").replace("\"", "\\\"");
        // Builds the component from JSON; for example, a null message becomes the literal text
        // "null" via String.valueOf.
        IChatBaseComponent icbc = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + escaped + "\"}");
        // Position byte 2 shows the text above the hotbar rather than in the chat window.
        PacketPlayOutChat packet = new PacketPlayOutChat(icbc,(byte)2);
        connection.sendPacket(packet);
    }
	public boolean isSwimming()
	{
		return ((CraftPlayer)Bukkit.getPlayer(this.name)).getHandle().inWater;
	}
	public void addPermission(String permission)
	{
		Player p = Bukkit.getPlayer(this.name);
		// Skips the attachment when the permission already resolves true, e.g. through op;
		// Main.main must be set, so the plugin has to be enabled.
		if(!p.hasPermission(permission))
		{
			p.addAttachment(Main.main, permission, true);
		}
	}
	public boolean hasPermission(String permission)
	{
		if(Bukkit.getPlayer(this.name).hasPermission(permission))
		{
			return true;
		}
		return false;
	}
	public void removePermission(String permission)
	{
		Player p = Bukkit.getPlayer(this.name);
		// Revoking adds another attachment with the node set to false rather than removing an
		// earlier one, and only when the permission currently resolves true.
		if(p.hasPermission(permission))
		{
			p.addAttachment(Main.main, permission,false);
		}
	}
	/**
	 * Raw accessors: Player and CraftPlayer return null for an offline player, EntityPlayer
	 * throws.
	 */
	public Player Player()
	{
		return Bukkit.getPlayer(this.name);
	}
	public CraftPlayer CraftPlayer()
	{
		return ((CraftPlayer)Bukkit.getPlayer(this.name));
	}
	public EntityPlayer EntityPlayer()
	{
		return ((CraftPlayer)Bukkit.getPlayer(this.name)).getHandle();
	}
	public String getRealName() 
	{
		// Resolves the name again from the UUID through a new CustomPlayer, so a name set by
		// setName is not reflected here.
		return PlayerUUID.getName(uuid);
	}
	public String getCustomName()
	{
		return Bukkit.getPlayer(this.name).getCustomName();
	}
	public void setCustomName(String name)
	{
		Bukkit.getPlayer(this.name).setCustomName(name);
	}
	public void setName(String name)
	{
        // Reflection failures are swallowed and leave the stored name unchanged; an offline player
        // still causes an uncaught NullPointerException.
        try 
        {
        	@SuppressWarnings("rawtypes")
			Class c = ((CraftPlayer)Bukkit.getPlayer(this.name)).getProfile().getClass();
			// The GameProfile's private name field is written by reflection.
			Field field = c.getDeclaredField("name");
			field.setAccessible(true);
			try 
			{
				field.set(((CraftPlayer)Bukkit.getPlayer(this.name)).getProfile(), name);
				// Updated only after the profile write succeeds, so the following lookups by the
				// new name find the same player.
				this.name = name;
				Player p = Bukkit.getPlayer(this.name);
				if(p.isOnline())
				{
					p.setCustomName(name);
				}
				// Every online client, this player included, gets a REMOVE then an ADD tab-list
				// entry built from the changed profile.
				for(Player all: Bukkit.getOnlinePlayers())
				{
					PlayerConnection connection=((CraftPlayer) all).getHandle().playerConnection;
					connection.sendPacket(new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.REMOVE_PLAYER, ((CraftPlayer)Bukkit.getPlayer(this.name)).getHandle()));
					connection.sendPacket(new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.ADD_PLAYER, ((CraftPlayer)Bukkit.getPlayer(this.name)).getHandle()));
				}
			}
			catch (IllegalArgumentException e)
			{}
			catch (IllegalAccessException e)
			{}
		} 
        catch (NoSuchFieldException e1)
		{}
        catch (SecurityException e1) 
        {}
	}
	public void setTabListName(String name)
	{
		Bukkit.getPlayer(this.name).setPlayerListName(name);
	}
    /**
     * Copies the skin of the named player. It is applied only when that name has a UUID and Skin
     * reports a non-null skin name.
     */
    public void setSkin(String name)
    {
    	// Looks up the UUID of the skin's owner, not of this player; an unknown name ends the call
    	// before any online lookup.
    	UUID owner = UUIDFetcher.getUUID(name);
    	if(owner == null)
    	{
    		return;
    	}
    	Skin skin = new Skin(owner.toString());
    	if(skin.getSkinName() != null)
    	{
    		// removeAll before put leaves a single textures property on the profile.
    		this.signature = skin.getSkinSignatur();
			this.value = skin.getSkinValue();
			((CraftPlayer)Bukkit.getPlayer(this.name)).getProfile().getProperties().removeAll("textures");
			((CraftPlayer)Bukkit.getPlayer(this.name)).getProfile().getProperties().put("textures", new Property("textures", value, signature));
			// Each client receives a destroy then a named spawn of this player, so the entity is
			// re-sent carrying the new textures.
			for(Player all: Bukkit.getOnlinePlayers())
			{
				PlayerConnection connection=((CraftPlayer) all).getHandle().playerConnection;
				connection.sendPacket(new PacketPlayOutEntityDestroy(((CraftPlayer)Bukkit.getPlayer(this.name)).getEntityId()));
				connection.sendPacket(new PacketPlayOutNamedEntitySpawn( ((CraftPlayer)Bukkit.getPlayer(this.name)).getHandle()));
			}  		
    	}
    }
    public void respawn()
    {
    	((CraftPlayer)Bukkit.getPlayer(this.name)).spigot().respawn();
    }
	// sends a respawn packet to the player, then restores location and level
	public void fakeRespawn() 
	{
		// Any failure, including an offline player, aborts silently; packets already sent are not
		// undone.
		try
		{
			// Location and level are captured before the respawn packet so they can be reapplied
			// afterwards.
			Location loc = Bukkit.getPlayer(this.name).getLocation();
			Object enumDifficulty = getNMSClass("EnumDifficulty").getMethod("getById", int.class).invoke(null, 0);
			// Reads the static field whose name equals the Bukkit world type's toString, e.g.
			// NORMAL reads WorldType.NORMAL.
			Object worldType = getNMSClass("WorldType").getDeclaredField(Bukkit.getPlayer(this.name).getWorld().getWorldType().toString()).get(null);
		    Object enumGameMode;
		    int level = Bukkit.getPlayer(this.name).getLevel();
		    try 
		    {
		    	// First tries EnumGamemode by numeric id; if that fails, the fallback takes the
		    	// first nested class of WorldSettings and calls valueOf with the Bukkit mode name,
		    	// e.g. SURVIVAL.
		    	enumGameMode = Class.forName("net.minecraft.server." + getVersion() + ".EnumGamemode").getMethod("getById", int.class).invoke(null, Bukkit.getPlayer(this.name).getGameMode().getValue());
		    } 
		    catch (Exception ex) 
		    {
		    	enumGameMode = Class.forName("net.minecraft.server." + getVersion() + ".WorldSettings").getDeclaredClasses()[0].getMethod("valueOf", String.class).invoke(null, Bukkit.getPlayer(this.name).getGameMode().toString());
		    }
			// The constructor is matched on the runtime classes of the three looked-up values.
			Constructor<?> respawnConstructor = getNMSClass("PacketPlayOutRespawn").getConstructor(int.class, enumDifficulty.getClass(), worldType.getClass(), enumGameMode.getClass());
		    Object respawnPacket = respawnConstructor.newInstance(0, enumDifficulty, worldType, enumGameMode);
		    sendPacket(Bukkit.getPlayer(this.name), respawnPacket);
		    Bukkit.getPlayer(this.name).teleport(loc);
		    Bukkit.getPlayer(this.name).setLevel(level);
	    }
		catch(Exception e)
		{}
	}
    private Class<?> getNMSClass(String name) 
    {
        // For package org.bukkit.craftbukkit.v1_8_R3 the split yields index 3 = v1_8_R3; a missing
        // class prints a trace and returns null.
        String version = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];
        try 
        {
            return Class.forName("net.minecraft.server." + version + "." + name);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Set when each CustomPlayer is constructed; holds Field's own modifiers field, which getField
     * writes to clear FINAL.
     */
    private Field modifiers = getField(Field.class, "modifiers");
    
    private void sendPacket(Player to, Object packet)
    {
        try 
        {
            // Handle and connection are reached reflectively so the sendPacket parameter type is
            // the running version's Packet class.
            Object playerHandle = to.getClass().getMethod("getHandle").invoke(to);
            Object playerConnection = playerHandle.getClass().getField("playerConnection").get(playerHandle);
            playerConnection.getClass().getMethod("sendPacket", getNMSClass("Packet")).invoke(playerConnection, packet);
        } 
        catch (Exception e) 
        {
            e.printStackTrace();
        }
    }
    private Field getField(Class<?> clazz, String name) 
    {
        try 
        {
            Field field = clazz.getDeclaredField(name);
            field.setAccessible(true);
            // Clears the FINAL bit, e.g. private final 0x12 becomes 0x02, so later set calls can
            // write the field.
            if (Modifier.isFinal(field.getModifiers())) 
            {
            	this.modifiers.set(field, field.getModifiers() & ~Modifier.FINAL);
            }
            return field;
        } 
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }
    private String getVersion() 
    {
        return Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];
    }

}
