/*
 * Fetches the signed session profile for a UUID string through UUIDFetcher.getProfile and keeps
 * the textures property's value and signature, together with the profile's name, for the getters
 * to return.
 */
package de.velnovik.playerapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * A profile's textures from Mojang's session server; all null when it can't be loaded or has none.
 */
public class Skin
{
	private String name;
	private String value;
	private String signatur;
	/**
	 * UUID.fromString throws IllegalArgumentException for a malformed string before any request is
	 * made.
	 */
	public Skin(String uuid)
	{
		JsonObject profile = UUIDFetcher.getProfile(UUID.fromString(uuid));
		if(profile == null)
		{
			return;
		}
		// The loop needs a properties array, and the last textures entry found wins.
		for(JsonElement property : profile.getAsJsonArray("properties"))
		{
			JsonObject textures = property.getAsJsonObject();
			if(textures.get("name").getAsString().equals("textures"))
			{
				// All three fields are set only together, so a profile without textures leaves
				// every field null.
				this.name = profile.get("name").getAsString();
				this.value = textures.get("value").getAsString();
				this.signatur = textures.get("signature").getAsString();
			}
		}
	}
	public String getSkinName()
	{
		return this.name;
	}
	public String getSkinValue()
	{
		return this.value;
	}
	public String getSkinSignatur()
	{
		return this.signatur;
	}
}
