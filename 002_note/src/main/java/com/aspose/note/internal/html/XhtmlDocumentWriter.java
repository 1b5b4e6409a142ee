/*
 * Specializes HtmlPageWriter for XHTML 1.0 Transitional. Its hooks write the doctype with the
 * public id and DTD URL constants, write a content-type element whose charset comes from the CSS
 * writer's settings, and give the XHTML namespace as the root selector.
 */
package com.aspose.note.internal.html;

import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.htmlexport.HtmlPageWriter;
import com.aspose.note.internal.htmlexport.HtmlWriterSettings;

public class XhtmlDocumentWriter extends HtmlPageWriter
{
	static final String DTD_URL = "http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd";
	static final String PUBLIC_ID = "-//W3C//DTD XHTML 1.0 Transitional//EN";
	static final String XHTML_NAMESPACE = "http://www.w3.org/1999/xhtml";

	public XhtmlDocumentWriter(HtmlWriterSettings settings)
	{
		super(settings);
	}

	@Override
	protected void writeBody()
	{
		// The last doctype argument is null; only the root name, the public id and the DTD URL are
		// supplied.
		getCssWriter().writeDocType("html", PUBLIC_ID, DTD_URL, null);
	}

	@Override
	protected void writeFooter()
	{
		// The charset is formatted into the template, so a charset of UTF-8 yields
		// "text/html;charset=UTF-8". The element is closed at once with endElement and has no
		// content.
		getCssWriter().startElement(24).writeAttribute(39, "content-type").writeAttribute(40,
			StringFormatter.format("text/html;charset={0}", new Object[]{getCssWriter().getSettings().getCharset()})).endElement();
	}

	@Override
	protected String getRootSelector()
	{
		return XHTML_NAMESPACE;
	}
}
