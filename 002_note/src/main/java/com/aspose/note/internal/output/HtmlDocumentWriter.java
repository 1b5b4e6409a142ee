package com.aspose.note.internal.output;

import com.aspose.note.internal.htmlexport.HtmlPageWriter;
import com.aspose.note.internal.htmlexport.HtmlWriterSettings;
import com.aspose.note.internal.htmltext.TagInfo;

/**
 * Writes an HTML5 document: "<!DOCTYPE html>" and a meta charset element.
 */
public class HtmlDocumentWriter extends HtmlPageWriter
{
	public HtmlDocumentWriter(HtmlWriterSettings settings)
	{
		super(settings);
	}

	@Override
	protected void writeBody()
	{
		// Only the doctype name is given; the public id, system id and internal subset stay null.
		getCssWriter().writeDocType("html", null, null, null);
	}

	@Override
	protected void writeFooter()
	{
		// A single meta element whose one attribute carries the charset taken from the settings.
		getCssWriter().startElement(TagInfo.META).writeAttribute(38, getSettings().getCharset()).endElement();
	}

	@Override
	protected String getRootSelector()
	{
		// Null means the writer uses no root selector.
		return null;
	}
}
