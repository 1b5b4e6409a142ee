/*
 * Opens classpath resources by name under a fixed resources directory using
 * Class.getResourceAsStream, which returns null when nothing is found. The other methods fix the
 * names for a tag icon image, two blacklist XML files and a TrueType font. The caller owns and
 * must close each stream.
 */
package com.aspose.note.internal.layout;

import java.io.InputStream;

/**
 * The tool to load resources.
 */
public class ResourceLoader
{
	private ResourceLoader()
	{
	}

	public static InputStream openResource(String name) {
		return ResourceLoader.class.getResourceAsStream(String.format("/com/aspose/note/resources/%s", name));
	}

	public static InputStream getTagIconStream() {
		return openResource("TagIcons.png");
	}

	public static InputStream getPrimaryBlackList() {
		return openResource("Aspose.License.BlackList.xml");
	}

	public static InputStream getSecondaryBlackList() {
		return openResource("Conholdate.License.BlackList.xml");
	}

	public static InputStream getGeoFontStream() {
		return openResource("fonts/geo_1.ttf");
	}
}
