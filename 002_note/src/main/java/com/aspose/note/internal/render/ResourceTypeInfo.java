package com.aspose.note.internal.render;

/**
 * Holds some information about resources.
 * This allows having type-specific data in one place.
 */
public class ResourceTypeInfo
{
	public final String name;
	public final String prefix;

	public ResourceTypeInfo(String name, String prefix)
	{
		this.name = name;
		this.prefix = prefix;
	}
}
