package com.aspose.note.internal.render;

import com.aspose.note.internal.drawing2.Brush;
import com.aspose.note.internal.drawing.Font2;
import com.aspose.note.internal.fonts.PdfFont;
import com.aspose.note.internal.foundation.StringSortedList;
import com.aspose.note.internal.imaging.ColorRange;
import com.aspose.note.internal.imaging.CropRect;
import com.aspose.note.internal.patterns.ExtGState;
import com.aspose.note.internal.patterns.PatternCache;
import com.aspose.note.internal.patterns.PdfPattern;
import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.xobjects.ImageXObject;
import com.aspose.note.system.collections.Generic.SortedList;
import com.aspose.note.system.exceptions.InvalidOperationException;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Stores nested page resources, creates nested resource and resource dictionary.
 */
public class ResourceManager
{
	private final PdfDocument owner;

	private final SortedList<String, PdfFont> fonts = new StringSortedList<String, PdfFont>();
	private final SortedList<String, PdfPattern> patterns = new StringSortedList<String, PdfPattern>();
	private final SortedList<String, ExtGState> extGStates =
		new StringSortedList<String, ExtGState>();
	private final SortedList<Integer, ImageXObject> xObjects = new SortedList<Integer, ImageXObject>();
	private final PatternCache patternCache = new PatternCache();

	/**
	 * Resource types for building a resource dictionary.
	 */
	private static final Map<Integer, ResourceTypeInfo> resourceTypes =
		new HashMap<Integer, ResourceTypeInfo>();

	static
	{
		resourceTypes.put(1, new ResourceTypeInfo("Font", "F"));
		resourceTypes.put(2, new ResourceTypeInfo("Pattern", "P"));
		resourceTypes.put(3, new ResourceTypeInfo("ExtGState", "GS"));
		resourceTypes.put(4, new ResourceTypeInfo("XObject", "X"));
	}

	/**
	 * Creates a new ResourceManager.
	 */
	public ResourceManager(PdfDocument owner)
	{
		this.owner = owner;
	}

	/**
	 * Returns number of cached resources of given type.
	 */
	public int countOfType(int type)
	{
		return listOfType(type).size();
	}

	/**
	 * Same counts as countOfType, but read straight from the lists without copying the values.
	 */
	public int sizeOfType(int type)
	{
		switch (type)
		{
			case 1:
				return fonts.size();
			case 2:
				return patterns.size();
			case 3:
				return extGStates.size();
			case 4:
				return xObjects.size();
		}

		throw new InvalidOperationException("Unknown resource type.");
	}

	/**
	 * Returns cached font.
	 */
	public PdfFont getFont(String fontName)
	{
		return fonts.get_Item(fontName);
	}

	public void printFonts(String degug)
	{
		System.out.println(degug);
		for (String name : fonts.getKeys())
		{
			System.out.println(name);
		}
	}

	/**
	 * Returns native font already added to the PDF document.
	 * <ul>
	 * <li>If a font is seen by the resource manager for the first time, the manager
	 * creates and adds it to the PDF document.</li>
	 * <li>If the font has been added before by the ResourceManager, the cached font
	 * is returned.</li>
	 * </ul>
	 *
	 * @param font
	 * <code>Font2</code> instance
	 * @param preferNativeFont
	 * use native fonts
	 * @param dpi
	 * target resolution
	 */
	public PdfFont getOrCreateFont(Font2 font,
		boolean preferNativeFont, int dpi)
	{
		int typeface;
		if (font.getTypeface().isTrueType())
		{
			// The typeface class is part of the cache key, so the same font can produce up to
			// separate entries per embedding or native choice.
			typeface = font.getTypeface().isEmbeddable() ? 0 : 1;
		}
		else
		{
			typeface = preferNativeFont ? 2 : 3;
		}

		// The key joins family, style name, font file id, style and typeface class. For example,
		// "ArialBold12-1-0" is built from family Arial, style name Bold, file id 12, style 1 and
		// class 0.
		String key = buildFontKey(font, font.getStyle(), typeface);

		PdfFont[] nativeFont = {null};
		boolean isAdded = this.fonts.tryGetValue(key, nativeFont);

		if (!isAdded)
		{
			// The dpi is only used when the font is first created. A cached font is returned
			// whatever dpi is asked for later.
			nativeFont[0] = PdfFont.create(this.owner, font.getStyle(), font.getTypeface(), typeface, dpi);
			this.fonts.set_Item(key, nativeFont[0]);
		}

		return nativeFont[0];
	}

	private static String buildFontKey(Font2 font, int sourceId, int type)
	{
		StringBuilder sb = new StringBuilder();

		if (!StringFormatter.isNullOrEmpty(font.getTypeface().getFamilyName()))
		{
			sb.append(font.getTypeface().getFamilyName());
		}

		if (!StringFormatter.isNullOrEmpty(font.getTypeface().getStyleName()))
		{
			sb.append(font.getTypeface().getStyleName());
		}

		sb.append(font.getTypeface().getFontFile().getId());
		sb.append("-").append(sourceId);
		sb.append("-").append(type);
		return sb.toString();
	}

	public PdfPattern getOrCreatePattern(Brush brush)
	{
		boolean isCachable = PatternCache.isCacheable(brush);

		// A brush that cannot be cached always gets a new pattern, and each new pattern is stored
		// under its own name.
		if (isCachable && this.patternCache.contains(brush))
		{
			return this.patternCache.get(brush);
		}

		PdfPattern pattern = PdfPattern.create(brush, this.owner);

		patterns.set_Item(pattern.getName(), pattern);
		if (isCachable)
		{
			this.patternCache.put(brush, pattern);
		}
		return pattern;
	}

	/**
	 * Creates a new graphics state dictionary.
	 */
	public ExtGState createExtGState()
	{
		ExtGState extGState = new ExtGState(this.owner);
		extGStates.set_Item(extGState.getName(), extGState);
		return extGState;
	}

	/**
	 * Returns or creates nested image by jpeg data.
	 */
	public ImageXObject getOrCreateXObject(byte[] jpegData,
		CropRect cropRect, ColorRange colors)
	{
		// Images are shared across the document through the owner's resource list. This manager
		// also records the image so that it appears in this resource dictionary.
		int id = CropRect.computeId(jpegData, cropRect, colors);
		ImageXObject[] image = {null};
		boolean isAdded = this.owner.getResources().xObjects.tryGetValue(id, image);

		if (!isAdded)
		{
			image[0] = new ImageXObject(this.owner, jpegData, cropRect, colors);
			this.owner.getResources().xObjects.set_Item(id, image[0]);
		}
		this.xObjects.set_Item(id, image[0]);
		return image[0];
	}

	/**
	 * Writes this resource manager as a resource dictionary.
	 *
	 * @param writer
	 * Writer with the current position to write
	 */
	public void writeResourceDictionary(PdfWriter writer)
	{
		// The dictionaries are written in the fixed order font, pattern, graphics state, XObject.
		// Empty types are left out.
		writeTypeDictionary(1, writer);
		writeTypeDictionary(2, writer);
		writeTypeDictionary(3, writer);
		writeTypeDictionary(4, writer);
	}

	/**
	 * Write direct objects (resource objects instead of references to resources).
	 */
	public void writeResourceObjects(PdfWriter writer)
	{
		writeEntries(this.fonts, writer);
		writeEntries(this.patterns, writer);
		writeEntries(this.extGStates, writer);
		writeEntries(this.xObjects, writer);
	}

	/**
	 * Writes substring of dictionary that contains all resources of the same type.
	 * Does nothing on empty dictionary.
	 */
	private void writeTypeDictionary(int type, PdfWriter writer)
	{
		// This works on a snapshot list. Resources added while writing are not included.
		List<PdfResource> resources = listOfType(type);
		if (resources.size() == 0)
		{
			return;
		}

		writer.writeFormatted("/{0}", getTypeName(type));
		writer.beginDictionary();

		for (PdfResource resource : resources)
		{
			writer.writeEntry(StringFormatter.format("/{0}", new Object[]{resource.getName()}), resource.getReference());
		}
		writer.endDictionary();
	}

	private static <TKey, TValue extends PdfResource> void writeEntries(SortedList<TKey, TValue> values,
		PdfWriter writer)
	{
		if (values.size() == 0)
		{
			return;
		}

		for (TValue entry : values.getValues())
		{
			entry.write(writer);
		}
	}

	public static String getTypeName(int type)
	{
		return resourceTypes.get(type).name;
	}

	public static String getTypePrefix(int type)
	{
		return resourceTypes.get(type).prefix;
	}

	private <TKey, TValue extends PdfResource> List<PdfResource> valuesOf(SortedList<TKey, TValue> values)
	{
		List<PdfResource> result = new LinkedList<PdfResource>();
		for (TValue value : values.getValues())
		{
			result.add(value);
		}
		return result;
	}

	private List<PdfResource> listOfType(int type)
	{
		switch (type)
		{
			case 1:
				return valuesOf(this.fonts);
			case 2:
				return valuesOf(this.patterns);
			case 3:
				return valuesOf(this.extGStates);
			case 4:
				return valuesOf(this.xObjects);
		}

		throw new InvalidOperationException("Unknown resource type.");
	}
}
