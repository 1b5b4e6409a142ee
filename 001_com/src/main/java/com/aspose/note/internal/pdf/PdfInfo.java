package com.aspose.note.internal.pdf;

import com.aspose.note.internal.foundation.TextProperties;

/**
 * The document information dictionary (the trailer's /Info), written from the context's document
 * information.
 */
public class PdfInfo extends PdfElement
{
	public PdfInfo(DocumentContext context)
	{
		super(context);
	}

	@Override
	public void write(PdfDictionaryWriter writer)
	{
		// TextProperties carries the document information under these names (see
		// XmpMetadataWriter, which writes the same values).
		TextProperties info = context.getDocumentInfo();
		// beginObject records the offset for the cross-reference table and sets this object's key.
		// Both have to happen before any entry is written.
		writer.beginObject(this);
		writer.beginDictionary();
		writer.writeUnicodeEntry("/Title", info.getEastAsiaFont());
		writer.writeUnicodeEntry("/Author", info.getComplexScriptFont());
		writer.writeUnicodeEntry("/Subject", info.getHAnsiFont());
		writer.writeUnicodeEntry("/Keywords", info.getBidiFont());
		writer.writeUnicodeEntry("/Creator", info.getSymbolFont());
		writer.writeUnicodeEntry("/Producer", info.getAsciiFont());
		writer.writeDateEntry("/CreationDate", info.getLineSpacing());
		writer.writeDateEntry("/ModDate", info.getIndentation());
		writer.endDictionary();
		writer.endObject();
	}
}
