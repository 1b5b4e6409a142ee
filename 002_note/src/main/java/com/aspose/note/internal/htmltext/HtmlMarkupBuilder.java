package com.aspose.note.internal.htmltext;

import com.aspose.note.internal.htmlexport.HtmlWriterSettings;

/**
 * Chained element writing over an HtmlTextWriter, for the parts of a document its writer class
 * decides (doctype, head elements).
 */
public class HtmlMarkupBuilder
{
	private final HtmlTextWriter writer;
	private final HtmlWriterSettings settings;

	public HtmlMarkupBuilder(HtmlTextWriter writer, HtmlWriterSettings settings)
	{
		this.writer = writer;
		this.settings = settings;
	}

	/**
	 * E.g. writeDocType("html", null, null, null) gives "<!DOCTYPE html>"; with a public id and a
	 * system id they follow PUBLIC; an internal subset goes in brackets.
	 */
	public HtmlMarkupBuilder writeDocType(String rootElement, String publicId, String systemId, String subset)
	{
		StringBuilder text = new StringBuilder("<!DOCTYPE ").append(rootElement);
		// A public id always comes first, and a system id only follows it. E.g. publicId "p" and
		// systemId "s" give <!DOCTYPE html PUBLIC "p" "s">; systemId alone gives <!DOCTYPE html
		// SYSTEM "s">.
		if (publicId != null)
		{
			text.append(" PUBLIC \"").append(publicId).append('"');
			if (systemId != null)
			{
				text.append(" \"").append(systemId).append('"');
			}
		}
		else if (systemId != null)
		{
			text.append(" SYSTEM \"").append(systemId).append('"');
		}
		if (subset != null)
		{
			text.append(" [").append(subset).append(']');
		}
		// writeLine ends the doctype with a line break, so the root element starts on its own
		// line.
		writer.writeLine(text.append('>').toString());
		return this;
	}

	public HtmlMarkupBuilder startElement(int tagKey)
	{
		writer.beginTag(tagKey);
		return this;
	}

	public HtmlMarkupBuilder writeAttribute(int key, String value)
	{
		writer.addAttribute(key, value);
		return this;
	}

	/**
	 * Ends the element started last as an empty element (e.g. meta).
	 */
	public HtmlMarkupBuilder endElement()
	{
		writer.writeSelfClosingTag();
		return this;
	}

	public HtmlWriterSettings getSettings()
	{
		return settings;
	}
}
