/*
 * The fields are public here but private in the server.
 */
package net.minecraft.server.v1_8_R3;

/** Stand-in for the chat packet. */
public class PacketPlayOutChat implements Packet
{
	public final IChatBaseComponent component;
	public final byte type;
	public PacketPlayOutChat(IChatBaseComponent component, byte type) { this.component = component; this.type = type; }
}
