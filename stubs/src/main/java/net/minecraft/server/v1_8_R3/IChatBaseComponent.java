/*
 * Keeps only the JSON's text member, while the server reads the whole component.
 */
package net.minecraft.server.v1_8_R3;

import com.google.gson.JsonParser;

/** Stand-in for a chat component: its text. */
public class IChatBaseComponent
{
	public final String text;
	private IChatBaseComponent(String text) { this.text = text; }
	public static class ChatSerializer
	{
		public static IChatBaseComponent a(String json)
		{
			return new IChatBaseComponent(new JsonParser().parse(json).getAsJsonObject().get("text").getAsString());
		}
	}
}
