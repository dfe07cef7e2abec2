/*
 * Holds one player and only two of the server's five actions.
 */
package net.minecraft.server.v1_8_R3;

/** Stand-in for the tab list packet. */
public class PacketPlayOutPlayerInfo implements Packet
{
	public enum EnumPlayerInfoAction
	{
		ADD_PLAYER, REMOVE_PLAYER
	}
	public final EnumPlayerInfoAction action;
	public final EntityPlayer player;
	public PacketPlayOutPlayerInfo(EnumPlayerInfoAction action, EntityPlayer player) { this.action = action; this.player = player; }
}
