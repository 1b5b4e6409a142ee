/*
 * Builds the document's XMP metadata as one XML text, encodes it as UTF-8 into this stream's body,
 * and then lets the base class write the stream; writeExtras marks the stream dictionary as XML
 * metadata. The packet holds basic, Dublin Core and PDF descriptions taken from the document info.
 * It adds a PDF/A identification block only in PDF/A mode. Every property goes through xmlElement,
 * so an empty value drops its whole element.
 */
package com.aspose.note.internal.pdf;

import com.aspose.note.internal.text.Encoding;
import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.DateTime;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.foundation.TextProperties;
import com.aspose.note.internal.foundation.StringUtils;
import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;

public class XmpMetadataWriter extends ContentStreamWriter
{
	public XmpMetadataWriter(DocumentContext context)
	{
		super(context);
	}

	/**
	 * Returns the empty string when content is null or empty, so nested wrappers vanish together:
	 * an empty title leaves rdf:li, rdf:Alt and dc:title all empty. A newline follows the open tag
	 * when content starts with "<" and precedes the close tag when it ends with ">". For example,
	 * ("dc:format", "", "application/pdf") gives "<dc:format>application/pdf</dc:format>" plus a
	 * newline. attrs must not be null.
	 */
	public static String xmlElement(String tag, String attrs, String content)
	{
		if (!StringUtils.hasValue(content))
		{
			return StringHelper.EMPTY;
		}
		
		StringBuilder writer = new StringBuilder();
		writer.append("<");
		writer.append(tag);
		if (attrs.length() != 0)
		{
			writer.append(StringHelper.concat(new String[] { " ", attrs }));
		}
		writer.append(">");
		if (StringHelper.startsWith(content, "<"))
		{
			writer.append("\n");
		}
		writer.append(content);
		if (StringHelper.endsWith(content, ">"))
		{
			writer.append("\n");
		}
		writer.append("</");
		writer.append(tag);
		writer.append(">\n");
		return writer.toString();
	}

	public static String xmlElement(String tag, String content)
	{
		return xmlElement(tag, StringHelper.EMPTY, content);
	}

	public static String xmlDateElement(String tag, DateTime date)
	{
		// MIN_VALUE stands for an unset date and yields no element; otherwise the element holds
		// the date in its "s" format followed by a literal Z.
		if (DateTime.areEqual(date, DateTime.MIN_VALUE))
		{
			return StringHelper.EMPTY;
		}
		return xmlElement(tag, StringHelper.EMPTY, StringHelper.concat(new String[] { date.format("s"), "Z" }));
	}

	private static String escapeXml(String value)
	{
		if (!StringUtils.hasValue(value))
		{
			return value;
		}
		
		// The ampersand is replaced first so that the ampersands in the entities added next are
		// not escaped again. In the reverse order, "<" would end up as "&amp;lt;".
		value = StringHelper.replace(value, "&", "&amp;");
		value = StringHelper.replace(value, "<", "&lt;");
		value = StringHelper.replace(value, ">", "&gt;");
		return value;
	}

	@Override
	public void write(PdfDictionaryWriter dictionaryWriter)
	{
		String start = StringHelper.format("<?xpacket begin=\"{0}\" id=\"W5M0MpCehiHzreSzNTczkc9d\"?>\n", new Object[] { Encoding.getUTF8().getString(new byte[] { (byte)0xef, (byte)0xbb, (byte)0xbf }) });
		String end = "<?xpacket end=\"w\"?>\n";

		// Generate XMP document
		TextProperties docInfo = context.getDocumentInfo();

		String basicUri = xmlElement
		(
			"rdf:Description", "rdf:about=\"\" xmlns:xmp=\"http://ns.adobe.com/xap/1.0/\"",
			StringHelper.concat
			(new String[] {
				xmlDateElement("xmp:CreateDate", docInfo.getLineSpacing().toDateTime()),
				xmlDateElement("xmp:ModifyDate", docInfo.getIndentation().toDateTime()),
				xmlElement("xmp:CreatorTool", escapeXml(docInfo.getSymbolFont()))
			})
		);

		String dublinUri = xmlElement
		(
			"rdf:Description", "rdf:about=\"\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\"",
			StringHelper.concat
			(new String[] {
				xmlElement("dc:format", "application/pdf"),
				xmlElement("dc:title", xmlElement("rdf:Alt", xmlElement("rdf:li", "xml:lang=\"x-default\"", escapeXml(docInfo.getEastAsiaFont())))),
				xmlElement("dc:creator", xmlElement("rdf:Seq", xmlElement("rdf:li", escapeXml(docInfo.getComplexScriptFont())))),
				xmlElement("dc:description", xmlElement("rdf:Alt", xmlElement("rdf:li", "xml:lang=\"x-default\"", escapeXml(docInfo.getHAnsiFont()))))
			})
		);

		String adobeUri = xmlElement
		(
			"rdf:Description", "rdf:about=\"\" xmlns:pdf=\"http://ns.adobe.com/pdf/1.3/\"",
			StringHelper.concat
			(new String[] {
				xmlElement("pdf:Keywords", escapeXml(docInfo.getBidiFont())),
				xmlElement("pdf:Producer", escapeXml(docInfo.getAsciiFont()))
			})
		);

		// The PDF/A identification block is written only for PDF/A, and
		// complianceLabel then requires compliance level 1 or 2.
		String pdfaUri = context.isPdfA() ? xmlElement
		(
			"rdf:Description", "rdf:about=\"\" xmlns:pdfaid=\"http://www.aiim.org/pdfa/ns/id/\"",
			StringHelper.concat
			(new String[] {
				xmlElement("pdfaid:part", "1"),
				xmlElement("pdfaid:conformance", complianceLabel(context.getOptions().getComplianceLevel()))
			})
		)
		: StringHelper.EMPTY;

		String description = xmlElement
		(
			"rdf:RDF", "xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\"",
			StringHelper.concat
			(new String[] {
				basicUri,
				dublinUri,
				adobeUri,
				pdfaUri
			})
		);

		String document = StringHelper.concat
		(new String[] {
			start,
			xmlElement("x:xmpmeta", "xmlns:x=\"adobe:ns:meta/\" x:xmptk=\"PDFNet\"", description),
			end
		});

		// The body is filled before super.write so that the base class writes this payload as the
		// stream content.
		byte[] payload = Encoding.getUTF8().getBytes(document);
		writeBytes(payload, 0, ArrayConverter.box(payload).getLength());

		super.write(dictionaryWriter);
	}

	private static String complianceLabel(int level)
	{
		switch (level)
		{
			case 1: return "A";
			case 2: return "B";
		}

		throw new ArgumentOutOfRangeException("compliance");
	}

	@Override
	public void writeExtras(PdfDictionaryWriter dictionaryWriter)
	{
		dictionaryWriter.writeEntry("/Type", "/Metadata");
		dictionaryWriter.writeEntry("/Subtype", "/XML");
	}
}
