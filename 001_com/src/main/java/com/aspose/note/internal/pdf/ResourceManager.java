package com.aspose.note.internal.pdf;

import com.aspose.note.internal.contentstream.PatternResource;
import com.aspose.note.internal.contentstream.ResourceCache;
import com.aspose.note.internal.contentstream.TransparencyState;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.drawing2.Brush;
import com.aspose.note.internal.drawing.FontSpec;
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
	private final SortedList fonts = new StringSortedList();
	private final  SortedList patterns = new StringSortedList();
	private final  SortedList extGStates = new StringSortedList();
	private final  SortedList xObjects = new SortedList();
	private final ResourceCache objectIndex = new ResourceCache();
	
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

	public int countOfType(int type) {
		return getList(type).size();
	}

	public PdfFont getFont(String name) {
		return (PdfFont)this.fonts.get_Item(name);
	}
	
	public PdfFont getOrCreateFont(FontSpec info, boolean symbolic, int id) {
		int flags = 0;
		if (info.getFontInfo().isEmbedded()) {
			if (info.getFontInfo().isOpenType()) {
				flags = 0;
			}
			else {
				flags = 1;
			}
		}
		else {
			if (symbolic) {
				flags = 2;
			}
			else {
				flags = 3;
			}
		}

		String name = buildKey(info.getName(), info.getType(), flags);
		PdfFont font = (PdfFont)this.fonts.get_Item(name);
		if (font == null) {
			font = PdfFont.create(this.owner, info.getType(), info.getFontInfo(), flags, id);
			this.fonts.set_Item(name, font);
		}

		return font;
	}

	private static String buildKey(String name, int type, int flags) {
		return StringHelper.format("{0}-{1}-{2}", new Object[]{name, type, flags});
	}

	public PatternResource getOrCreateReference(Brush obj) {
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

	public TransparencyState createStream() {
		TransparencyState stream = new TransparencyState(this.owner);
		this.extGStates.set_Item(stream.getResourceName(), stream);
		return stream;
	}

	public ImageXObject getOrCreateImage(byte[] data, Margins options , ColorRange range) {
		int hash = Margins.computeKey(data, options , range);

		ImageXObject image = (ImageXObject)this.owner.getPageMediaBox().imageCache.get_Item(hash);
		if (image == null) {
			image = new ImageXObject(this.owner, data, options , range);
			this.owner.getPageMediaBox().imageCache.set_Item(hash, image);
		}

		this.xObjects.set_Item(hash, image);

		return image;
	}

	public void writeResourceDictionary(PdfDictionaryWriter writer) {
		writeResourceType(1, writer);
		writeResourceType(2, writer);
		writeResourceType(3, writer);
		writeResourceType(4, writer);
	}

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
		
		writer.writeFormat("/{0}", ResourceManager.getTypeName(type));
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
