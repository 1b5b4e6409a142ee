package com.aspose.note.internal.fontnames;

import com.aspose.note.system.exceptions.ArgumentException;

import java.util.Arrays;
import java.util.List;

/**
 * Takes the family out of a font's name: "Arial Bold Italic", "Arial,Bold", "Arial-BoldItalicMT"
 * and "ABCDEF+Arial-Bold" all give "Arial".
 */
public class FamilyNameParser
{
	private static final List<String> STYLE_WORDS = Arrays.asList("regular", "normal", "book", "plain",
			"bold", "italic", "oblique", "light", "medium", "semibold", "demibold", "black", "heavy", "thin");

	private final String name;

	/**
	 * Throws when nothing but style words is left of the name.
	 */
	public FamilyNameParser(String fontName)
	{
		String family = fontName == null ? "" : fontName.trim();
		int subset = family.indexOf('+');
		// Only a six-character subset tag before '+' is cut, e.g. "ABCDEF+Arial"; a '+' elsewhere
		// stays.
		if (subset == 6)
		{
			family = family.substring(subset + 1);
		}
		// Cuts at the first ',' and then the first '-', e.g. "Arial-Bold,Italic" gives "Arial".
		for (char separator : new char[]{',', '-'})
		{
			int at = family.indexOf(separator);
			if (at >= 0)
			{
				family = family.substring(0, at);
			}
		}
		if (family.endsWith("MT") || family.endsWith("PS"))
		{
			family = family.substring(0, family.length() - 2);
		}
		String[] words = family.trim().split("\\s+");
		int count = words.length;
		// Only trailing style words go: "Arial Black" gives "Arial".
		while (count > 0 && STYLE_WORDS.contains(words[count - 1].toLowerCase()))
		{
			count--;
		}
		// A blank name splits to one empty word, so it throws here too.
		if (count == 0 || words[0].length() == 0)
		{
			throw new ArgumentException("No family name in the font name '" + fontName + "'.");
		}
		this.name = String.join(" ", Arrays.copyOf(words, count));
	}

	public String getName()
	{
		return name;
	}
}
