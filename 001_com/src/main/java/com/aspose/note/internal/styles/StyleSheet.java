package com.aspose.note.internal.styles;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A set of CSS declarations, added by style key (e.g. 12 font-family, 13 font-size, 43 position).
 * A later value for the same property replaces the earlier one.
 */
public class StyleSheet
{
	/**
	 * The position in this array is the style key: getPropertyName returns PROPERTIES[key] (e.g.
	 * 12 is "font-family", 43 is "position"). Inserting or reordering entries changes the meaning
	 * of every key after that point.
	 */
	private static final String[] PROPERTIES = {
		"background-color", "background-image", "border-collapse", "border-color", "border-style",
		"border-width", "display", "overflow", "vertical-align", "visibility",
		"white-space", "color", "font-family", "font-size", "font-style",
		"font-weight", "font-variant", "text-decoration", "width", "min-width",
		"max-width", "line-height", "letter-spacing", "word-spacing", "text-indent",
		"z-index", "opacity", "height", "padding", "margin",
		"margin-left", "margin-top", "left", "top", "right",
		"bottom", "padding-left", "padding-top", "list-style-type", "transform",
		"transform-origin", "clip", "float", "position", "text-align",
		"direction"};

	/**
	 * Insertion order is kept so that toString, and therefore the class key in StyleRenderer, is
	 * stable. A replaced value keeps its first position.
	 */
	private final Map<String, String> declarations = new LinkedHashMap<String, String>();

	public static String getPropertyName(int styleKey)
	{
		// Keys outside 0..45 give null, and add then ignores them.
		return styleKey >= 0 && styleKey < PROPERTIES.length ? PROPERTIES[styleKey] : null;
	}

	public void add(int styleKey, String value)
	{
		String name = getPropertyName(styleKey);
		// An unknown key or a null value is dropped without an error.
		if (name != null && value != null)
		{
			declarations.put(name, value);
		}
	}

	public boolean isEmpty()
	{
		return declarations.isEmpty();
	}

	/**
	 * The declarations as CSS text, e.g. "position:absolute;left:10pt;".
	 */
	@Override
	public String toString()
	{
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, String> entry : declarations.entrySet())
		{
			text.append(entry.getKey()).append(':').append(entry.getValue()).append(';');
		}
		return text.toString();
	}
}
