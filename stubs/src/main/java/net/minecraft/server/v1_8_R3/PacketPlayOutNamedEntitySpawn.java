package net.minecraft.server.v1_8_R3;

/** Stand-in for the player spawn packet. */
public class PacketPlayOutNamedEntitySpawn implements Packet
{
	public final EntityPlayer player;
	public PacketPlayOutNamedEntitySpawn(EntityPlayer player) { this.player = player; }
}
