/*
 * Collects the resources that drawing code registers, and writes them out. Fonts, patterns,
 * transparency states and images are each kept in a sorted list by resource name; images are kept
 * by an integer data key. writeResourceDictionary emits the /Font, /Pattern, /ExtGState and
 * /XObject subdictionaries of name-to-reference entries, and writeObjects writes each object
 * itself. Patterns for cacheable paints are reused through objectIndex, and images are shared
 * across pages through the imageCache of the owner's page-resources manager.
 */
package com.aspose.note.internal.pdf;

import com.aspose.note.internal.contentstream.PatternResource;
import com.aspose.note.internal.contentstream.ResourceCache;
import com.aspose.note.internal.contentstream.TransparencyState;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.drawing.PaintBase;
import com.aspose.note.internal.drawing.Font2;
import com.aspose.note.internal.foundation.StringUtils;
import com.aspose.note.internal.foundation.StringSortedList;
import com.aspose.note.internal.imaging.ColorRange;
import com.aspose.note.internal.imaging.Margins;
import com.aspose.note.internal.pdffont.PdfFont;
import com.aspose.note.internal.pdfimage.ImageXObject;
import com.aspose.note.system.collections.Hashtable;
import com.aspose.note.system.collections.SortedList;
import com.aspose.note.system.exceptions.InvalidOperationException;

/**

 Class for managing PDF objects and resources. 
*/
public class ResourceManager {
	private final DocumentContext owner;
	/**
	 * Keyed by the string built in getOrCreateFont, so equal keys share one PdfFont.
	 */
	private final SortedList fonts = new StringSortedList();
	/**
	 * Keyed by each pattern's resource name.
	 */
	private final  SortedList patterns = new StringSortedList();
	private final  SortedList extGStates = new StringSortedList();
	/**
	 * Keyed by the integer image key, so the same image is listed once per manager.
	 */
	private final  SortedList xObjects = new SortedList();
	/**
	 * Maps cacheable paints to their PatternResource, so a repeated paint reuses one pattern.
	 */
	private final ResourceCache objectIndex = new ResourceCache();
	/**
	 * Image XObjects by data key; the page tree's manager holds those of the whole document.
	 */
	final Hashtable imageCache = new Hashtable();
	
	private static final Hashtable resourceTypes = new Hashtable();

	// Resource types: 1 = fonts, 2 = patterns, 3 = extended graphics states, 4 = XObjects.
	static {
		resourceTypes.addItem(1, new StringPair("Font", "F"));
		resourceTypes.addItem(2, new StringPair("Pattern", "P"));
		resourceTypes.addItem(3, new StringPair("ExtGState", "GS"));
		resourceTypes.addItem(4, new StringPair("XObject", "X"));
	}

	public ResourceManager(DocumentContext owner) {
		this.owner = owner;
	}

	/**
	 * Counts the resources of one type from 1 to 4; any other type throws
	 * InvalidOperationException.
	 */
	public int countOfType(int type) {
		return getList(type).size();
	}

	public PdfFont getFont(String name) {
		return (PdfFont)this.fonts.get_Item(name);
	}
	
	/**
	 * The font of a laid-out text item. The key joins family, style name, font file id, style and
	 * typeface class (0 embeddable TrueType, 1 other TrueType, 2 native font preferred, 3 other),
	 * e.g. "ArialBold12-1-0"; the dpi is used only when the font is first created.
	 */
	public PdfFont getOrCreateFont(Font2 font, boolean preferNativeFont, int dpi) {
		// The typeface class is part of the key, so a face that is not TrueType, used both with
		// and without preferNativeFont, yields two fonts.
		int typeface;
		if (font.getTypeface().isTrueType()) {
			typeface = font.getTypeface().isEmbeddable() ? 0 : 1;
		}
		else {
			typeface = preferNativeFont ? 2 : 3;
		}

		StringBuilder key = new StringBuilder();
		// A null or empty name adds nothing, so without names the key starts with the font file
		// id.
		if (!StringUtils.isNullOrEmpty(font.getTypeface().getFamilyName())) {
			key.append(font.getTypeface().getFamilyName());
		}
		if (!StringUtils.isNullOrEmpty(font.getTypeface().getStyleName())) {
			key.append(font.getTypeface().getStyleName());
		}
		key.append(font.getTypeface().getFontFile().getId());
		key.append("-").append(font.getStyle());
		key.append("-").append(typeface);

		PdfFont result = (PdfFont)this.fonts.get_Item(key.toString());
		if (result == null) {
			result = PdfFont.create(this.owner, font.getStyle(), font.getTypeface(), typeface, dpi);
			this.fonts.set_Item(key.toString(), result);
		}
		return result;
	}

	/**
	 * The font text of a geometry2 text element is shown with: encoded (accessible) text uses the
	 * face's own font, other text prefers a standard font. textMode is the element's text flags.
	 */
	public PdfFont createHandle(Font2 font, boolean encoded, int textMode) {
		return getOrCreateFont(font, !encoded, 0);
	}

	/**
	 * A cacheable paint gets one PatternResource, created on first use; any other paint gets a new
	 * one on every call, and each is added to patterns.
	 */
	public PatternResource getOrCreateReference(PaintBase obj) {
		PatternResource reference = null;
		if (ResourceCache.isCacheable(obj)) {
			if (!this.objectIndex.contains(obj)) {
				reference = PatternResource.create(obj, this.owner);
				this.patterns.set_Item(reference.getResourceName(), reference);
				this.objectIndex.add(obj, reference);
			}
			else {
				reference = this.objectIndex.get(obj);
			}
		}
		else {
			reference = PatternResource.create(obj, this.owner);
			this.patterns.set_Item(reference.getResourceName(), reference);
		}

		return reference;
	}

	/**
	 * Each call makes a new state, registered under its own resource name.
	 */
	public TransparencyState createTransparencyState() {
		TransparencyState stream = new TransparencyState(this.owner);
		this.extGStates.set_Item(stream.getResourceName(), stream);
		return stream;
	}

	public ImageXObject getOrCreateImage(byte[] data, Margins options , ColorRange range) {
		int hash = Margins.computeKey(data, options , range);

		// The cache lives on the page-tree manager, so an image already built for another page is
		// reused; this manager still lists it in xObjects for its own /XObject entries.
		ImageXObject image = (ImageXObject)this.owner.getPageResources().imageCache.get_Item(hash);
		if (image == null) {
			image = new ImageXObject(this.owner, data, options , range);
			this.owner.getPageResources().imageCache.set_Item(hash, image);
		}

		this.xObjects.set_Item(hash, image);

		return image;
	}

	/**
	 * The types are written in the fixed order 1 to 4 and empty types are skipped, so a manager
	 * with nothing registered writes nothing.
	 */
	public void writeResourceDictionary(PdfDictionaryWriter writer) {
		writeResourceType(1, writer);
		writeResourceType(2, writer);
		writeResourceType(3, writer);
		writeResourceType(4, writer);
	}

	/**
	 * Writes each registered object in the same type order, with each list in its sort order.
	 */
	public void writeObjects(PdfDictionaryWriter writer) {
		writeItems(this.fonts, writer);
		writeItems(this.patterns, writer);
		writeItems(this.extGStates, writer);
		writeItems(this.xObjects, writer);
	}

	private void writeResourceType(int type, PdfDictionaryWriter writer) {
		SortedList list = getList(type);
		if (list.size() == 0) {
			return;
		}
		
		// E.g. type 3 with two states writes /ExtGState and then a dictionary of two /name
		// reference pairs, in the list's sort order.
		writer.writeFormatted("/{0}", ResourceManager.getTypeName(type));
		writer.beginDictionary();
		for(PdfElement element : (Iterable<PdfElement>) list.getValueList()) {			
			writer.writeKeyValue(StringHelper.format("/{0}", new Object[]{element.getResourceName()}), element.getReference());
		}

		writer.endDictionary();
	}

	private static void writeItems(SortedList list, PdfDictionaryWriter writer) {
		if (list.size() == 0) {
			return;
		}
		
		for(PdfElement element : (Iterable<PdfElement>) list.getValueList()) { 
			element.write(writer);
		}
	}

	/**
	 * Type 1 gives "Font" and type 3 gives "ExtGState"; getTypePrefix gives the second part of the
	 * pair, e.g. "GS" for type 3.
	 */
	public static String getTypeName(int type) {
		return ((StringPair)resourceTypes.get_Item(type)).key;
	}

	public static String getTypePrefix(int type) {
		return ((StringPair)resourceTypes.get_Item(type)).value;
	}
	
	private SortedList getList(int type) {
		switch (type) {
			case 1:
				return this.fonts;
			case 2:
				return this.patterns;
			case 3:
				return this.extGStates;
			case 4:
				return this.xObjects;
		}

		throw new InvalidOperationException("Unknown resource type.");
	}
}
