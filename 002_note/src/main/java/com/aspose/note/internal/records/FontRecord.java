package com.aspose.note.internal.records;

import com.aspose.note.internal.font2.FontSource;

/**
 * A font a document brings along: the family name and the options it is loaded with (where its
 * font data comes from).
 */
public class FontRecord
{
	private final String name;
	private final Options options;

	public FontRecord(String name, FontSource fontSource)
	{
		this.name = name;
		// The source is wrapped as given; a null source is stored as null.
		this.options = new Options(fontSource);
	}

	public String getName()
	{
		return name;
	}

	public Options getOptions()
	{
		return options;
	}

	/**
	 * Loading options of the font: its source (a font file or the font's bytes).
	 */
	public static class Options
	{
		private final FontSource fontSource;

		public Options(FontSource fontSource)
		{
			this.fontSource = fontSource;
		}

		public FontSource getFontSource()
		{
			return fontSource;
		}
	}
}
