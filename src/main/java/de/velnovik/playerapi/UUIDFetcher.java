/*
 * Looks up names, UUIDs and signed profiles by GET requests that get turns into JSON objects. Both
 * base URLs are read from the system properties on every call, so a test can change them at any
 * time before a lookup.
 */
package de.velnovik.playerapi;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Asks Mojang's servers, at the system properties mojang.api and mojang.sessionserver. An unknown
 * name or UUID, or no answer, gives null.
 */
public class UUIDFetcher
{
	public static UUID getUUID(String name)
	{
		JsonObject profile = get(System.getProperty("mojang.api", "https://api.mojang.com") + "/users/profiles/minecraft/" + name);
		if(profile == null)
		{
			return null;
		}
		// The API id is 32 hex digits without dashes, and the regex splits them 8-4-4-4-12, so
		// 6ab4317889fd49059b866a4ed2b9e3f0 becomes 6ab43178-89fd-4905-9b86-6a4ed2b9e3f0.
		return UUID.fromString(profile.get("id").getAsString().replaceFirst("(\\w{8})(\\w{4})(\\w{4})(\\w{4})(\\w{12})", "$1-$2-$3-$4-$5"));
	}
	public static String getName(UUID uuid)
	{
		JsonObject profile = getProfile(uuid);
		return profile == null ? null : profile.get("name").getAsString();
	}
	// the signed profile, which Skin reads too
	static JsonObject getProfile(UUID uuid)
	{
		// Dashes are stripped for the path, and unsigned=false asks for the textures' signature.
		return get(System.getProperty("mojang.sessionserver", "https://sessionserver.mojang.com") + "/session/minecraft/profile/" + uuid.toString().replace("-", "") + "?unsigned=false");
	}
	private static JsonObject get(String url)
	{
		try
		{
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// Any status other than 200, such as 204 for an unknown profile, gives null before the
			// body is read.
			if(connection.getResponseCode() != 200)
			{
				return null;
			}
			try(Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))
			{
				return new JsonParser().parse(reader).getAsJsonObject();
			}
		}
		catch(Exception e)
		{
			// Connection, parse and cast failures give null as well, the same result as an unknown
			// profile.
			return null;
		}
	}
}
