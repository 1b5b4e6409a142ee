/*
 * Base for single-byte fonts: markUsedChars records the codes up to maxChar in each string given
 * to it and widens the first-to-last range. write then emits the font dictionary, a /Widths array
 * covering that range with zero for unused codes, and the font descriptor. Subclasses supply the
 * subtype, the usedChars array and the descriptor.
 */
package com.aspose.note.internal.pdf;

import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.fonts2.FontFile;
import com.aspose.note.internal.pdffont.FontDescriptor;
import com.aspose.note.internal.pdffont.FontWidths;
import com.aspose.note.internal.pdffont.PdfFont;
import com.aspose.note.internal.text.StringBuilderWrapper;

/**

 Class for embedding simple fonts into PDF documents. 
*/
public abstract class SimpleFont extends PdfFont {
	/**

	 A bool array value whether the char was used or not.
	*/
	private boolean[] usedChars;

	/**

	 The first char for which the widths will be specified.
	*/
	private char firstChar;

	/**

	 The last char for which the widths will be specified.
	*/
	private char lastChar;

	/**

	 The characteristics of a font descriptor describe the fonts style and appearance.
	*/
	private FontDescriptor descriptor;

	/**

	 The widths of the characters.
	*/
	private FontWidths widths;

	/**

	 The highest character code that is tracked.
	*/
	public static int maxChar = 255;

	/**
	 * lastChar starts at 0 and firstChar keeps its default of 0, and markUsedChars only lowers
	 * firstChar, so the range starts at code 0 unless a subclass sets firstChar.
	 */
	protected SimpleFont(DocumentContext owner, int type, FontFile info) {
		super(owner, type, info);
		this.lastChar = 0;
	}

	/**
	 * usedChars must hold at least maxChar + 1 entries before this runs. E.g. with "Añ€", 'A' (65)
	 * and 'ñ' (241) are marked and lastChar becomes 241, while '€' is above maxChar and skipped.
	 */
	public void markUsedChars(String value) {
		for (int i = 0; i < value.length(); i++)
		{
			char charCode = value.charAt(i);
			if (charCode > maxChar) {
				continue;
			}

			this.getUsedChars()[charCode] = true;
			if (charCode < this.getFirstChar()) {
				this.setFirstChar(charCode);
			}

			if (charCode > this.getLastChar()) {
				this.setLastChar(charCode);
			}
		}
	}

	@Override
	public void write(PdfDictionaryWriter writer) {
		// The dictionary step must come first, because it creates the widths object written on the
		// next line.
		this.writeFontDictionary(writer);
		this.widths.write(writer);
		this.descriptor.write(writer);
	}

	/**
	 * Marks every code from 0 to maxChar as used, so the widths array covers all of them.
	 */
	public void resetRange() {
		this.firstChar = 0;
		this.lastChar = (char) maxChar;
		for (int i = 0; i <= this.lastChar; i++) {
			this.usedChars[i] = true;
		}
	}

	public String getWidthsArray()
	{
		StringBuilderWrapper sb = new StringBuilderWrapper();
		sb.append("[");
		// E.g. the range 65 to 67 with only 65 and 67 used gives "[w 0 w]", where each w is a
		// width formatted by formatNumber.
		for (char i = this.firstChar; i <= this.lastChar; i++) {
			if (this.usedChars[i]) {
				sb.append(formatNumber(getCharWidth(i)));
			}
			else {
				sb.append("0");
			}

			if (i < this.lastChar) {
				sb.append(" ");
			}
		}

		sb.append("]");

		return sb.toString();
	}

	protected void writeFontDictionary(PdfDictionaryWriter writer) {
		writer.beginObject(this);
		writer.beginDictionary();
		writer.writeKeyValue("/Type", "/Font");
		writer.writeKeyValue("/Subtype", this.getSubtype());
		writer.writeKeyValue("/BaseFont", StringHelper.format("/{0}", new Object[]{baseFontName}));
		// The range is written before the widths array is built from it, so the dictionary and the
		// array use the same first and last codes.
		writer.writeNumber("/FirstChar", this.getFirstChar());
		writer.writeNumber("/LastChar", this.getLastChar());

		// A new FontWidths is created on each call, replacing the previous one, and write relies
		// on this for the object it writes next.
		this.setWidths(new FontWidths(this.context, this.getWidthsArray()));
		writer.writeKeyValue("/Widths", this.getWidths().getReference());
		writer.writeKeyValue("/FontDescriptor", this.getDescriptor().getReference());
		writer.writeKeyValue("/Encoding", "/WinAnsiEncoding");

		writer.endDictionary();
		writer.endObject();
	}

	public abstract String getSubtype();

	protected boolean[] getUsedChars() {
		return this.usedChars;
	}

	protected void setUsedChars(boolean[] value)
	{
		this.usedChars = value;
	}

	protected char getFirstChar() {
		return this.firstChar;
	}

	protected void setFirstChar(char value)
	{
		this.firstChar = value;
	}

	protected char getLastChar() {
		return this.lastChar;
	}

	protected void setLastChar(char value)
	{
		this.lastChar = value;
	}

	protected FontWidths getWidths() {
		return this.widths;
	}

	protected void setWidths(FontWidths value)
	{
		this.widths = value;
	}

	protected FontDescriptor getDescriptor() {
		return this.descriptor;
	}

	protected void setDescriptor(FontDescriptor value)
	{
		this.descriptor = value;
	}
}
