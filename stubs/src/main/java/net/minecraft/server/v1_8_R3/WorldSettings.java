package net.minecraft.server.v1_8_R3;

/** Stand-in for the server's world settings. */
public class WorldSettings
{
	public enum EnumGamemode
	{
		SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR
	}
}
