/*
 * Static lookups that build a CustomPlayer from one identifier and return the other it resolved
 * through UUIDFetcher.
 */
package de.velnovik.playerapi;

import java.util.UUID;

public class PlayerUUID 
{
	public static UUID getUUID(String name)
	{
		CustomPlayer spieler = new CustomPlayer(name);
		return spieler.getUUID();
	}
    public static String getName(UUID uuid)
    {
    	CustomPlayer spieler = new CustomPlayer(uuid);
    	return spieler.getName();
    }
}
