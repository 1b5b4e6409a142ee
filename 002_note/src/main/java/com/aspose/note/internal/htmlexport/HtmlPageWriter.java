package com.aspose.note.internal.htmlexport;

import com.aspose.note.internal.content.Picture;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.fixed2float.TextRenderer;
import com.aspose.note.internal.fonts2.FontFile;
import com.aspose.note.internal.html.CssClassName;
import com.aspose.note.internal.html.ExportOutput;
import com.aspose.note.internal.html.HtmlFileExporter;
import com.aspose.note.internal.html.HtmlHeadingNode;
import com.aspose.note.internal.html.HtmlImageNode;
import com.aspose.note.internal.html.HtmlTextNode;
import com.aspose.note.internal.html.IHeadingVisitor;
import com.aspose.note.internal.html.ITextVisitor;
import com.aspose.note.internal.html.IWriterVisitor;
import com.aspose.note.internal.htmltext.HtmlAttribute;
import com.aspose.note.internal.htmltext.HtmlMarkupBuilder;
import com.aspose.note.internal.htmltext.HtmlTextWriter;
import com.aspose.note.internal.htmltext.TagInfo;
import com.aspose.note.internal.io.TextWriter;
import com.aspose.note.internal.output.DocumentOptions;
import com.aspose.note.internal.styles.StyleRenderer;
import com.aspose.note.internal.styles.StyleSheet;
import com.aspose.note.internal.system.Disposable;
import com.aspose.note.internal.util.CommonHelper;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Writes laid-out pages as one HTML document. The text pipeline drives it as a TextRenderer: each
 * page becomes a div, each line a paragraph and each text run a span with its font, size, colour
 * and offset. The style sheet goes to its own stream (export mode 1: a class per distinct style)
 * or into the elements (modes 0 and 2); pictures go to their own streams (mode 1) or into the
 * document as data addresses (mode 2); so do the font files of the runs (declared by @font-face
 * rules in the style sheet). Subclasses write the doctype, the head's meta element and the root
 * namespace.
 */
public abstract class HtmlPageWriter implements TextRenderer, Disposable
{
	// Attribute keys (htmltext.HtmlAttribute) and style keys (styles.StyleSheet) used here.
	private static final int ATTRIBUTE_ALT = 1;
	/**
	 * These must match the keys of HtmlAttribute and StyleSheet. A wrong number writes a different
	 * attribute or property.
	 */
	private static final int ATTRIBUTE_CLASS = 9;
	private static final int ATTRIBUTE_SRC = 29;
	private static final int ATTRIBUTE_STYLE = 30;
	private static final int STYLE_COLOR = 11;
	private static final int STYLE_FONT_FAMILY = 12;
	private static final int STYLE_FONT_SIZE = 13;
	private static final int STYLE_FONT_STYLE = 14;
	private static final int STYLE_FONT_WEIGHT = 15;
	private static final int STYLE_WIDTH = 18;
	private static final int STYLE_HEIGHT = 27;
	private static final int STYLE_MARGIN = 29;
	private static final int STYLE_MARGIN_LEFT = 30;
	private static final int STYLE_POSITION = 43;
	private static final int STYLE_WHITE_SPACE = 10;
	private static final int STYLE_DISPLAY = 6;
	private static final int STYLE_LINE_HEIGHT = 21;

	private final HtmlWriterSettings settings;
	private final DocumentOptions options;
	private OutputStream output;
	private final boolean ownsOutput;
	private final JavaTextWriter textOutput;
	private final HtmlTextWriter writer;
	private final HtmlMarkupBuilder markup;
	private final StyleRenderer styles;
	private ExportOutput styleSheetTarget;
	private HtmlFileExporter fileExporter;
	private boolean started;
	private boolean inPage;
	private boolean inLine;
	private int wordsInLine;
	private int pageCount;
	private int imageCount;
	private final StringBuilder fontFaces = new StringBuilder();
	private final java.util.Set<String> exportedFonts = new java.util.HashSet<String>();
	private boolean disposed;

	protected HtmlPageWriter(HtmlWriterSettings settings)
	{
		this.settings = settings;
		this.options = settings.getOptions();
		OutputStream stream = settings.getOutputStream();
		boolean owns = false;
		// With no stream given, this writer opens the file and owns it. Only in that case is there
		// a file exporter; with a caller's stream, side files come only from callbacks.
		if (stream == null)
		{
			try
			{
				CommonHelper.ensureParentDirectory(settings.getFileName());
				stream = new FileOutputStream(settings.getFileName());
			}
			catch (FileNotFoundException e)
			{
				throw new RuntimeException(e);
			}
			owns = true;
			// Font rules sit in the style sheet beside the fonts, or in the document when the style sheet is embedded.
			fileExporter = new HtmlFileExporter(settings.getFileName(), options.getExportCss() != 1);
		}
		// A page saving callback may give the document another stream (or wrap this one).
		if (options.getPageCallback() != null)
		{
			HtmlImageNode page = new HtmlImageNode();
			page.setStream(stream);
			page.setSource(settings.getFileName() != null ? settings.getFileName() : "document.html");
			page.setPageIndex(0);
			// A stream from the caller is only flushed at the end, never closed.
			page.setFlush(!owns);
			options.getPageCallback().visit(page);
			// The callback decides ownership. A stream it keeps open is flushed by dispose, not
			// closed.
			owns = !page.isKeepStreamOpen();
			stream = page.getStream();
		}
		this.output = stream;
		this.ownsOutput = owns;

		// Classes go to a separate style sheet only when it is exported as a stream and a
		// stream can be had for it; otherwise each element carries its own style.
		String styleSheetPath = null;
		if (options.getExportCss() == 1)
		{
			styleSheetTarget = new ExportOutput();
			styleSheetTarget.setOutputName("style.css");
			IWriterVisitor cssTarget = options.getCssCallback() != null ? options.getCssCallback() : fileExporter;
			if (cssTarget != null)
			{
				cssTarget.visit(styleSheetTarget);
			}
			// No target gave a stream, so styles fall back to inline. A null styleSheetTarget is
			// what every later step checks.
			if (styleSheetTarget.getStream() != null)
			{
				// A callback's output id is preferred over the plain name.
				styleSheetPath = styleSheetTarget.getOutputId() != null ? styleSheetTarget.getOutputId() : styleSheetTarget.getOutputName();
			}
			else
			{
				styleSheetTarget = null;
			}
		}
		this.styles = new StyleRenderer(styleSheetPath, new CssClassName(), null);
		// The document is always written as UTF-8.
		this.textOutput = new JavaTextWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8));
		this.writer = new HtmlTextWriter(textOutput, styles)
		{
			// Attribute names in lower case, as XHTML requires.
			@Override
			protected String getAttributeName(HtmlAttribute attribute)
			{
				return attribute.getName().toLowerCase();
			}
		};
		this.markup = new HtmlMarkupBuilder(writer, settings);
	}

	/**
	 * Writes the doctype.
	 */
	protected abstract void writeBody();

	/**
	 * Writes the head's meta element.
	 */
	protected abstract void writeFooter();

	/**
	 * The namespace of the root element, or null for none.
	 */
	protected abstract String getRootSelector();

	/**
	 * The writer of the document's own elements (doctype, head).
	 */
	public HtmlMarkupBuilder getCssWriter()
	{
		return markup;
	}

	public HtmlWriterSettings getSettings()
	{
		return settings;
	}

	// TextRenderer: the text pipeline's events.

	@Override
	public void moveTo(float xPos, float yPos)
	{
		// The first page also opens the document; an open page is closed before the new div.
		startDocument();
		if (inPage)
		{
			endPage();
		}
		pageCount++;
		writer.beginTag(TagInfo.DIV);
		StyleSheet style = new StyleSheet();
		style.add(STYLE_POSITION, "relative");
		style.add(STYLE_WIDTH, "100%");
		applyStyle(style);
		inPage = true;
	}

	@Override
	public void endPage()
	{
		if (inLine)
		{
			endLine();
		}
		if (inPage)
		{
			writer.writeEndTag();
			writer.writeNewLine();
			inPage = false;
		}
	}

	@Override
	public void beginLine(float baseline, float width, float height)
	{
		// Lines that come before any page open a page implicitly.
		if (!inPage)
		{
			moveTo(0, 0);
		}
		if (inLine)
		{
			endLine();
		}
		writer.beginTag(TagInfo.P);
		StyleSheet style = new StyleSheet();
		style.add(STYLE_MARGIN, "0");
		style.add(STYLE_WHITE_SPACE, "pre-wrap");
		// The height is the step from row to row: a line may hold several rows.
		if (height > 0)
		{
			style.add(STYLE_LINE_HEIGHT, formatPoints(height));
		}
		applyStyle(style);
		inLine = true;
		wordsInLine = 0;
	}

	@Override
	public void endLine()
	{
		if (inLine)
		{
			writer.writeEndTag();
			writer.writeNewLine();
			inLine = false;
		}
	}

	@Override
	public void beginWord()
	{
		// Words are written as their runs. The words of one line stand on rows of their own (a
		// run that goes on the same row joins the word before), so a space parts them.
		if (inLine && wordsInLine++ > 0)
		{
			writer.getHtmlWriter().write(" ");
		}
	}

	@Override
	public void advance(float distance)
	{
		// The gap after a word to the line's end needs no markup.
	}

	/**
	 * One run of text. Flag 1 is bold, 2 italic; offset is the run's distance from the preceding
	 * text (the first run's from the line start), in points.
	 */
	@Override
	public void showText(FontFile font, String fontName, float size, int flags, Color2 color, float offset, String text)
	{
		writeRun(font, fontName, size, flags, color, offset, text, null);
	}

	@Override
	public void showWords(FontFile font, String fontName, float size, int flags, Color2 color, String text, String className)
	{
		writeRun(font, fontName, size, flags, color, 0f, text, className);
	}

	/**
	 * A picture at the given position (points) in the current page; it takes its place in the
	 * flow of the lines, at its own left position and in its own size.
	 */
	@Override
	public void showObject(float xPos, float yPos, Picture picture, String name)
	{
		// With images off (mode 0) or no data, nothing is written, not even an empty page.
		if (options.getExportImages() == 0 || picture == null || picture.getData() == null)
		{
			return;
		}
		if (!inPage)
		{
			moveTo(0, 0);
		}
		byte[] data = picture.getData();
		String extension = imageExtension(data);
		String source = null;
		if (options.getExportImages() == 1)
		{
			HtmlHeadingNode target = new HtmlHeadingNode();
			// Numbers count only mode-1 images. With prefix "p_", the third such JPEG is named
			// "p_image3.jpeg".
			target.setOutputName(settings.getIdPrefix() + "image" + (++imageCount) + "." + extension);
			IHeadingVisitor imageTarget = options.getImageCallback() != null ? options.getImageCallback() : fileExporter;
			if (imageTarget != null)
			{
				imageTarget.visit(target);
			}
			if (target.getStream() != null)
			{
				try
				{
					target.getStream().write(data);
				}
				catch (IOException e)
				{
					throw new RuntimeException(e);
				}
				target.finish();
				source = target.getOutputId() != null ? target.getOutputId() : target.getOutputName();
			}
		}
		// Mode 2 always ends up here. In mode 1 it also happens when no target supplied a stream.
		if (source == null)
		{
			source = "data:image/" + extension + ";base64," + Base64.getEncoder().encodeToString(data);
		}
		writer.beginTag(TagInfo.IMG);
		writer.addAttribute(ATTRIBUTE_SRC, source);
		// alt is always written, empty when there is no name.
		writer.addAttribute(ATTRIBUTE_ALT, name == null ? "" : name);
		StyleSheet style = new StyleSheet();
		style.add(STYLE_DISPLAY, "block");
		style.add(STYLE_MARGIN_LEFT, formatPoints(xPos));
		style.add(STYLE_WIDTH, formatPoints(picture.getSize().getWidth()));
		style.add(STYLE_HEIGHT, formatPoints(picture.getSize().getHeight()));
		applyStyle(style);
		writer.writeSelfClosingTag();
	}

	/**
	 * Ends the document and writes the style sheet; the output is closed when this writer opened
	 * it, flushed otherwise.
	 */
	@Override
	public void dispose()
	{
		// Repeat calls do nothing, so the end tags and the style sheet are written once.
		if (disposed)
		{
			return;
		}
		disposed = true;
		// Output with no events still becomes a complete document.
		startDocument();
		endPage();
		// Font rules go into the document only when there is no separate style sheet to hold them.
		if (styleSheetTarget == null && fontFaces.length() > 0)
		{
			writer.getHtmlWriter().write("<style>" + fontFaces + "</style>");
			writer.writeNewLine();
		}
		writer.writeEndTag(); // body
		writer.writeNewLine();
		writer.writeEndTag(); // html
		writer.writeNewLine();
		if (styleSheetTarget != null)
		{
			try
			{
				// The @font-face rules are written before the class rules.
				styleSheetTarget.getStream().write((fontFaces + styles.getCss()).getBytes(StandardCharsets.UTF_8));
			}
			catch (IOException e)
			{
				throw new RuntimeException(e);
			}
			styleSheetTarget.finish();
		}
		if (ownsOutput)
		{
			writer.dispose();
		}
		else
		{
			textOutput.flush();
		}
		output = null;
	}

	// Auxiliary.

	private void startDocument()
	{
		if (started)
		{
			return;
		}
		// Set first, so the document is only ever opened once.
		started = true;
		writeBody();
		writer.beginTag(TagInfo.HTML);
		// Called twice; it must return the same value both times.
		if (getRootSelector() != null)
		{
			writer.getHtmlWriter().writeAttribute("xmlns", getRootSelector());
		}
		writer.writeNewLine();
		writer.beginTag(TagInfo.HEAD);
		writer.writeNewLine();
		writeFooter();
		writer.writeNewLine();
		writer.writeEndTag(); // head (and the style sheet link, if any)
		writer.writeNewLine();
		writer.beginTag(TagInfo.BODY);
		writer.writeNewLine();
	}

	private void writeRun(FontFile font, String fontName, float size, int flags, Color2 color, float offset, String text, String className)
	{
		// Empty text writes nothing and does not open a line.
		if (text == null || text.length() == 0)
		{
			return;
		}
		if (!inLine)
		{
			beginLine(0, 0, 0);
		}
		writer.beginTag(TagInfo.SPAN);
		// Without a separate style sheet, the caller's class is written as is. With one, it is
		// joined to the rendered class further down.
		if (className != null && className.length() > 0 && styleSheetTarget == null)
		{
			writer.addAttribute(ATTRIBUTE_CLASS, className);
		}
		StyleSheet style = new StyleSheet();
		String family = font != null && font.getFamily() != null ? font.getFamily() : fontName;
		if (family != null)
		{
			// Quotes are stripped so the family can be wrapped in single quotes, both here and in
			// the font rule.
			exportFont(font, family.replace("'", ""));
			style.add(STYLE_FONT_FAMILY, "'" + family.replace("'", "") + "'");
		}
		style.add(STYLE_FONT_SIZE, formatPoints(size));
		// Color2.EMPTY leaves the colour unset, so the span inherits it.
		if (color != null && !Color2.areEqual(color, Color2.EMPTY))
		{
			// Red 255, green 128, blue 0 gives #ff8000.
			style.add(STYLE_COLOR, String.format("#%02x%02x%02x", color.getRed(), color.getGreen(), color.getBlue()));
		}
		if ((flags & 1) == 1)
		{
			style.add(STYLE_FONT_WEIGHT, "bold");
		}
		if ((flags & 2) == 2)
		{
			style.add(STYLE_FONT_STYLE, "italic");
		}
		// Zero and negative offsets add no margin.
		if (offset > 0)
		{
			style.add(STYLE_MARGIN_LEFT, formatPoints(offset));
		}
		if (className != null && className.length() > 0 && styleSheetTarget != null)
		{
			writer.addAttribute(ATTRIBUTE_CLASS, className + " " + styles.renderClass(style));
		}
		else
		{
			applyStyle(style);
		}
		writer.getHtmlWriter().write(escape(text));
		writer.writeEndTag();
	}

	/**
	 * Declares each font file once, for its family and style: written to its own stream (mode 1,
	 * beside the style sheet or to the font callback) or into the rule as a data address (mode 2).
	 * Fonts that are not a TrueType or OpenType file of their own are left to the reader's system.
	 */
	private void exportFont(FontFile font, String family)
	{
		String path = font != null ? font.getPath() : null;
		// With no dot in the path, lastIndexOf gives -1 and the whole path, lower-cased, becomes
		// the extension.
		String extension = path != null ? path.substring(path.lastIndexOf('.') + 1).toLowerCase() : "";
		// The path is recorded only when the font qualifies. A repeated path makes add return
		// false, so each file is exported once.
		if (options.getExportFonts() == 0 || !(extension.equals("ttf") || extension.equals("otf"))
				|| !exportedFonts.add(path))
		{
			return;
		}
		byte[] data;
		try
		{
			data = java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(path));
		}
		catch (IOException e)
		{
			throw new RuntimeException(e);
		}
		String source = null;
		if (options.getExportFonts() == 1)
		{
			HtmlTextNode target = new HtmlTextNode();
			// The name is what follows the last slash or backslash.
			String name = path.substring(Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\')) + 1);
			// Characters outside the set are dropped. "My Font.ttf" becomes "MyFont.ttf".
			target.setOutputName(settings.getIdPrefix() + name.replaceAll("[^A-Za-z0-9_.-]", ""));
			ITextVisitor fontTarget = options.getFontCallback() != null ? options.getFontCallback() : fileExporter;
			if (fontTarget != null)
			{
				fontTarget.visit(target);
			}
			if (target.getStream() != null)
			{
				try
				{
					target.getStream().write(data);
				}
				catch (IOException e)
				{
					throw new RuntimeException(e);
				}
				target.finish();
				source = target.getOutputId() != null ? target.getOutputId() : target.getOutputName();
			}
		}
		if (source == null)
		{
			source = "data:font/" + extension + ";base64," + Base64.getEncoder().encodeToString(data);
		}
		// font is not null here, since a null font gives no path and returned above.
		fontFaces.append("@font-face{font-family:'").append(family).append("';src:url('").append(source).append("');")
				.append((font.getStyleFlags() & 1) == 1 ? "font-weight:bold;" : "")
				.append((font.getStyleFlags() & 2) == 2 ? "font-style:italic;" : "").append("}\n");
	}

	/**
	 * A class from the style renderer when the style sheet is separate, else a style attribute.
	 */
	private void applyStyle(StyleSheet style)
	{
		// Must agree with the check in writeRun. Both decide class or inline style by
		// styleSheetTarget alone.
		if (styleSheetTarget != null)
		{
			writer.addAttribute(ATTRIBUTE_CLASS, styles.renderClass(style));
		}
		else
		{
			writer.addAttribute(ATTRIBUTE_STYLE, style.toString());
		}
	}

	private static String formatPoints(float value)
	{
		return com.aspose.note.internal.formatting.NumberFormatter.formatFloat(value) + "pt";
	}

	private static String escape(String text)
	{
		StringBuilder result = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			switch (c)
			{
				case '&':
					result.append("&amp;");
					break;
				case '<':
					result.append("&lt;");
					break;
				case '>':
					result.append("&gt;");
					break;
				case '"':
					result.append("&quot;");
					break;
				default:
					// Control characters other than tab, newline and carriage return are dropped,
					// as XML 1.0 does not allow them.
					if (c < ' ' && c != '\t' && c != '\n' && c != '\r')
					{
						break;
					}
					result.append(c);
			}
		}
		return result.toString();
	}

	/**
	 * png, jpeg, gif or bmp from the data's signature (png otherwise).
	 */
	private static String imageExtension(byte[] data)
	{
		// Data too short for any signature, even empty data, falls through to png.
		if (data.length > 3 && (data[0] & 0xFF) == 0xFF && (data[1] & 0xFF) == 0xD8)
		{
			return "jpeg";
		}
		if (data.length > 3 && data[0] == 'G' && data[1] == 'I' && data[2] == 'F')
		{
			return "gif";
		}
		if (data.length > 2 && data[0] == 'B' && data[1] == 'M')
		{
			return "bmp";
		}
		return "png";
	}

	/**
	 * The library's TextWriter over a java.io.Writer.
	 */
	private static final class JavaTextWriter extends TextWriter
	{
		private final Writer target;

		JavaTextWriter(Writer target)
		{
			this.target = target;
		}

		@Override
		public void write(char[] buffer, int index, int count)
		{
			try
			{
				// IOException is rethrown unchecked, because TextWriter's methods declare none.
				target.write(buffer, index, count);
			}
			catch (IOException e)
			{
				throw new RuntimeException(e);
			}
		}

		@Override
		public void flush()
		{
			try
			{
				target.flush();
			}
			catch (IOException e)
			{
				throw new RuntimeException(e);
			}
		}

		@Override
		public void close()
		{
			try
			{
				target.close();
			}
			catch (IOException e)
			{
				throw new RuntimeException(e);
			}
		}
	}
}
