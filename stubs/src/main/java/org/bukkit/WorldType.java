package org.bukkit;

/** Stand-in for Bukkit's world types. */
public enum WorldType
{
	NORMAL, FLAT
}
