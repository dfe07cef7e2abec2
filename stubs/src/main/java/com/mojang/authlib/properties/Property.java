/*
 * Public fields take the place of authlib's getName, getValue and getSignature.
 */
package com.mojang.authlib.properties;

/** Stand-in for authlib's profile property. */
public class Property
{
	public final String name, value, signature;
	public Property(String name, String value, String signature) { this.name = name; this.value = value; this.signature = signature; }
}
