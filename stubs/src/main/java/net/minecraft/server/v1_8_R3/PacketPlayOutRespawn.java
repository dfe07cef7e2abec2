/*
 * Same constructor as the server's, with its values in public fields.
 */
package net.minecraft.server.v1_8_R3;

/** Stand-in for the respawn packet. */
public class PacketPlayOutRespawn implements Packet
{
	public final int dimension;
	public final EnumDifficulty difficulty;
	public final WorldType worldType;
	public final WorldSettings.EnumGamemode gameMode;
	public PacketPlayOutRespawn(int dimension, EnumDifficulty difficulty, WorldType worldType, WorldSettings.EnumGamemode gameMode)
	{
		this.dimension = dimension; this.difficulty = difficulty; this.worldType = worldType; this.gameMode = gameMode;
	}
}
