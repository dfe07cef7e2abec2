package net.minecraft.server.v1_8_R3;

/** Stand-in for the entity destroy packet. */
public class PacketPlayOutEntityDestroy implements Packet
{
	public final int[] ids;
	public PacketPlayOutEntityDestroy(int... ids) { this.ids = ids; }
}
