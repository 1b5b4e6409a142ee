/*
 * Collects the character codes up to maxChar that a simple font uses, and writes the font as a PDF
 * font dictionary with a Widths array and a FontDescriptor. addText marks codes in usedChars and
 * widens the firstChar..lastChar range. writeDictionary then emits FirstChar and LastChar and
 * rebuilds the widths object from that range. write calls writeDictionary before writing widths,
 * because that is where widths is created. It also needs usedChars and a descriptor already
 * supplied through their setters.
 */
package com.aspose.note.internal.render;

import com.aspose.note.internal.fonts2.FontFile;
import com.aspose.note.internal.pdf.DocumentContext;
import com.aspose.note.internal.pdf.PdfDictionaryWriter;
import com.aspose.note.internal.pdffont.FontDescriptor;
import com.aspose.note.internal.pdffont.FontWidths;
import com.aspose.note.internal.pdffont.PdfFont;
import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.text.TextBuilder;

/**
 * Base class for simple fonts based on byte encoding.
 */
public abstract class SimpleFont extends PdfFont
{
	/**
	 * Indexed by character code up to maxChar, so it must hold at least maxChar + 1 entries.
	 */
	private boolean[] usedChars;
	private char firstChar;
	/**
	 * firstChar starts at 0 and lastChar at '\0'. addText only moves each of them outward.
	 */
	private char lastChar = '\0';
	private FontDescriptor descriptor;
	private FontWidths widths;
	/**
	 * Codes above this are ignored by addText. With 255, 'é' (233) is registered and '€' (8364) is
	 * skipped.
	 */
	public static int maxChar = 255;

	protected SimpleFont(DocumentContext owner, int style, FontFile source)
	{
		super(owner, style, source);
	}

	/**
	 * Register all characters of a string.
	 */
	public void addText(String text)
	{
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			if (c <= maxChar)
			{
				// Register each char of this font
				getUsedChars()[c] = true;

				// Update first and last char
				if (c < getFirstChar())
				{
					setFirstChar(c);
				}

				if (c > getLastChar())
				{
					setLastChar(c);
				}
			}
		}
	}

	@Override
	public void write(PdfDictionaryWriter writer)
	{
		writeDictionary(writer);
		this.widths.write(writer);
		this.descriptor.write(writer);
	}

	/**
	 * Marks every code from 0 to maxChar as used and sets the range to cover them all.
	 */
	public void enableAllGlyphs()
	{
		this.firstChar = '\0';
		this.lastChar = (char)maxChar;
		for (int i = 0; i <= this.lastChar; i++)
		{
			this.usedChars[i] = true;
		}
	}


	public String buildWidthsArray()
	{
		TextBuilder widthsArray = new TextBuilder();
		widthsArray.append("[");
		// Writes one entry per code in the range, with 0 for unused codes. With range 65..67 and
		// only 65 and 67 used, the result is "[w65 0 w67]", where w is the formatted width.
		for (char c = this.firstChar; c <= this.lastChar; c++)
		{
			if (this.usedChars[c])
			{
				widthsArray.append(formatNumber(getCharWidth(c)));
			}
			else
			{
				// dummy char
				widthsArray.append("0");
			}
			if (c < this.lastChar)
			{
				widthsArray.append(" ");
			}
		}
		widthsArray.append("]");
		return widthsArray.toString();
	}


	protected void writeDictionary(PdfDictionaryWriter writer)
	{
		writer.beginObject(this);
		writer.beginDictionary();
		writer.writeEntry("/Type", "/Font");
		writer.writeEntry("/Subtype", this.getSubtype());
		writer.writeEntry("/BaseFont", StringFormatter.format("/{0}", new Object[]{this.baseFontName}));

		writer.writeNumber("/FirstChar", getFirstChar());
		writer.writeNumber("/LastChar", getLastChar());

		// Rebuilt on every call from the current range and usage, so text added before writing is
		// included.
		this.setWidths(new FontWidths(this.document, this.buildWidthsArray()));
		writer.writeEntry("/Widths", this.getWidths().getReference());
		writer.writeEntry("/FontDescriptor", this.getDescriptor().getReference());
		writer.writeEntry("/Encoding", "/WinAnsiEncoding");
		writer.endDictionary();
		writer.endObject();
	}


	public abstract String getSubtype();


	protected boolean[] getUsedChars()
	{
		return usedChars;
	}

	protected void setUsedChars(boolean[] usedChars)
	{
		this.usedChars = usedChars;
	}

	protected char getFirstChar()
	{
		return firstChar;
	}

	protected void setFirstChar(char firstChar)
	{
		this.firstChar = firstChar;
	}

	protected char getLastChar()
	{
		return lastChar;
	}

	protected void setLastChar(char lastChar)
	{
		this.lastChar = lastChar;
	}

	protected FontWidths getWidths()
	{
		return widths;
	}

	protected void setWidths(FontWidths widths)
	{
		this.widths = widths;
	}

	protected FontDescriptor getDescriptor()
	{
		return descriptor;
	}

	protected void setDescriptor(FontDescriptor descriptor)
	{
		this.descriptor = descriptor;
	}
}
