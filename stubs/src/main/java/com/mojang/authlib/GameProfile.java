/*
 * Takes only a name, while authlib's constructor also takes the UUID.
 */
package com.mojang.authlib;

import com.mojang.authlib.properties.PropertyMap;

/** Stand-in for authlib's profile. */
public class GameProfile
{
	private final String name;
	private final PropertyMap properties = new PropertyMap();
	public GameProfile(String name) { this.name = name; }
	public String getName() { return name; }
	public PropertyMap getProperties() { return properties; }
}
