/*
 * The online players are only this public list.
 */
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

/** Stand-in for CraftBukkit's server. */
public class CraftServer
{
	public final List<CraftPlayer> players = new ArrayList<>();
}
