package net.minecraft.server.v1_8_R3;

/** Stand-in for the server's difficulties. */
public enum EnumDifficulty
{
	PEACEFUL, EASY, NORMAL, HARD;
	public static EnumDifficulty getById(int id) { return values()[id]; }
}
