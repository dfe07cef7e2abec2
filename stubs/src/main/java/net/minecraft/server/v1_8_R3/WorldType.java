package net.minecraft.server.v1_8_R3;

/** Stand-in for the server's world types. */
public class WorldType
{
	public static final WorldType NORMAL = new WorldType(), FLAT = new WorldType();
}
