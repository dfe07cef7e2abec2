/*
 * A plain list in which put ignores its key, unlike authlib's multimap.
 */
package com.mojang.authlib.properties;

import java.util.ArrayList;

/** Stand-in for authlib's property map. */
public class PropertyMap extends ArrayList<Property>
{
	public void removeAll(String name) { removeIf(property -> property.name.equals(name)); }
	public void put(String name, Property property) { add(property); }
}
