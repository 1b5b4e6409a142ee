/*
 * Writes the text operators of a content stream one text run at a time, and keeps text-object and
 * position state between runs so later runs can use shorter move operators. writeRun expands tabs,
 * works out the text mode flags, swaps in a fallback font when a glyph is missing, and gets a PDF
 * font handle from the page resources. showRun then opens a text object and sets the font,
 * spacing, position, render mode and colors through the context cache. Finally it writes the
 * string followed by the pending show operator. beginText and endText bracket the text object;
 * both do nothing when called a second time.
 */
package com.aspose.note.internal.pdf;

import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.drawing.Font2;
import com.aspose.note.internal.drawing.Matrix;
import com.aspose.note.internal.fonts.FontCache;
import com.aspose.note.internal.pdffont.PdfFont;
import com.aspose.note.internal.systemfonts.InstalledFontCollection;
import com.aspose.note.internal.foundation.DictionaryUtils;
import com.aspose.note.internal.foundation.StringUtils;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.geometry2.TextElement;
import com.aspose.note.internal.text.StringBuilderWrapper;

public class TextShowWriter
{
	private final DocumentContext context;
	private final ContentStreamWriter stream;
	/**
	 * True between the BT and ET this writer emits; it stops BT from nesting and ET from being
	 * written twice.
	 */
	private boolean inTextObject;
	/**
	 * Translation of the last text matrix written. moveTextPosition compares against it, and
	 * showRun can also advance lastX by a run's width.
	 */
	private float lastX;
	private float lastY;
	private Matrix lastMatrix;
	/**
	 * Operator written after the next string: "'" after a purely vertical move, otherwise "Tj". It
	 * goes back to "Tj" after each show.
	 */
	private String pendingOperator;
	/**
	 * Used as the c element of the text matrix, which gives a horizontal shear for simulated
	 * italic.
	 */
	private static final float italicAngle = 0.34906584F;

	public TextShowWriter(DocumentContext context, ContentStreamWriter stream)
	{
		this.context = context;
		this.stream = stream;
	}

	public void writeRun(TextElement element)
	{
		// Tabs become runs of spaces before the glyph check and encoding.
		String text = expandTabs(element.getText());

		// Text mode flags of the font family, or the default ones
		int textMode = this.context.getOptions().getStreamOptions().contains(element.getFont().getFamilyName()) ? this.context.getOptions().getStreamOptions().indexOf(element.getFont().getFamilyName()) : this.context.getOptions().getThreadCount();
		// When true, showRun uses showEncodedText; the value is also passed to createHandle.
		boolean accessibilityFlag = true;

		boolean accessibilityMode = DictionaryUtils.hasFlags(textMode, 1);
		if (accessibilityMode)
		{
			// Empty text is shown with a standard font
			accessibilityFlag = !StringUtils.isEmpty(text);
			// For a non-empty run with bit 1 set and neither bit 2 nor bit 4, bit 2 is added; for
			// example, mode 1 becomes 3, while 5 stays 5.
			if (accessibilityFlag && (!DictionaryUtils.hasFlags(textMode, 4) && !DictionaryUtils.hasFlags(textMode, 2)))
			{
				textMode |= 2;
			}
		}

		Font2 font = element.getFont();
		// A single character with no glyph in the face sends the whole run to the fallback font.
		if (!canEncodeText(font, text))
		{
			Font2 fallback = chooseFont(font, text);
			font = fallback; // Use fallback, but use the font specified by user for measurement.
		}

		PdfFont handle = context.getPageResources().createHandle(font, accessibilityFlag, textMode);
		// The run is shown at once. (The 001 font kinds, whose glyph-index segments were shown
		// scaled by the font scale, belong to the 001 font2 model, which is left out: every
		// drawing.Font2 face maps characters through its own cmap.)
		showRun(text, handle, element.getPosition().getLocation(), 1f, accessibilityFlag, element);
	}

	private void showRun(String text, PdfFont font, PointF location, float fontScale, boolean accessibilityFlag, TextElement element)
	{
		this.beginText();
		// The font and size must be set inside the text object before any string is shown, so this
		// follows beginText.
		this.context.getCache().setFont(font, element.getFont().getSize(), this.stream);
		this.context.getCache().setCharSpacing(element.getWeight(), stream);
		this.moveTextPosition(simulatesItalic(element.getFont()), location.copy(), fontScale);

		// Stroking is needed when an outline color is set or when bold must be simulated;
		// otherwise render mode 0 fills only.
		boolean stroked = simulatesBold(element.getFont());
		boolean useStrokeColor = Color2.notEquals(element.getOutlineColor(), Color2.EMPTY) || stroked;
		if (!useStrokeColor)
		{
			this.writeRenderMode(0);
			this.context.getCache().setColor(element.getColor(), false, this.stream);
		}
		else
		{
			// With a fill color as well, mode 2 fills and then strokes; without one, mode 1 only
			// strokes.
			if (Color2.notEquals(element.getColor(), Color2.EMPTY))
			{
				this.writeRenderMode(2);
				this.context.getCache().setColor(element.getColor(), false, this.stream);
			}
			else
			{
				this.writeRenderMode(1);
			}

			if (stroked && element.getOutlineColor().isVisible())
			{
				// Outline width follows the font size; the stroke takes the fill color when one is set
				final float stroke = element.getFont().getSize() / (float)30.0;
				// For example, a 15-point font gives a 0.5 line width through the w operator.
				this.stream.writeKeyValue("{0} w", PdfPrimitiveWriter.formatNumber(stroke));
				Color2 strokeColor = Color2.notEquals(element.getColor(), Color2.EMPTY) ? element.getColor() : element.getOutlineColor();
				this.context.getCache().setColor(strokeColor, true, this.stream);
			}
			else if (!element.getOutlineColor().isVisible() && stroked)
			{
				// In the other cases, the line width is the element's own size and the outline
				// color is the stroke color.
				this.stream.writeKeyValue("{0} w", PdfPrimitiveWriter.formatNumber(element.getSize()));
				this.context.getCache().setColor(element.getOutlineColor(), true, this.stream);
			}
			else
			{
				this.stream.writeKeyValue("{0} w", PdfPrimitiveWriter.formatNumber(element.getSize()));
				this.context.getCache().setColor(element.getOutlineColor(), true, this.stream);
			}
		}

		if (accessibilityFlag)
		{
			// When encodeTo returns false and the run has no weight, lastX moves forward by the
			// run's measured width.
			boolean encoded = this.showEncodedText(text, font, element.getFont().getFamilyName());

			boolean hasWeight = element.getWeight() != 0;
			if (!encoded && !hasWeight)
			{
				this.lastX = this.lastX + element.getDimensions().getWidth();
			}
		}
		else
		{
			// This path is reached only when bit 1 is set and the text is empty; the result of
			// encodeTo is not used here.
			this.showText(text, font);
		}
	}

	public void beginText()
	{
		// A second call inside an open object writes nothing. A new BT resets the pending operator
		// to Tj and starts from a newly constructed Matrix.
		if (this.inTextObject)
		{
			return;
		}

		this.stream.writeWithSpace("BT");
		this.inTextObject = true;
		this.pendingOperator = "Tj";
		this.lastMatrix = new Matrix();
	}

	public void endText()
	{
		if (!this.inTextObject)
		{
			return;
		}

		this.stream.writeWithSpace("ET");
		this.inTextObject = false;
	}

	private void moveTextPosition(boolean italic, PointF location, float fontScale)
	{
		Matrix newMatrix = buildTextMatrix(italic, location.copy());
		newMatrix.scale(fontScale, fontScale, 0);
		// A full Tm is written unless both the new and the last matrix have the plain flipped
		// form; a slanted run always gets a Tm.
		if (!isIdentityMatrix(newMatrix) || !isIdentityMatrix(this.lastMatrix))
		{
			this.setTextMatrix(newMatrix);
			this.saveLastPosition(newMatrix);
			this.lastMatrix = newMatrix;
			return;
		}

		// If the translation matches the last saved position, no move operator is written.
		if (newMatrix.getElements()[4] == this.lastX && newMatrix.getElements()[5] == this.lastY)
		{
			return;
		}

		// dx and dy are relative to the last matrix translation, not to the start of a line.
		float dx = newMatrix.getElements()[4] - this.lastMatrix.getElements()[4];
		float dy = newMatrix.getElements()[5] - this.lastMatrix.getElements()[5];

		// The ' operator moves to the next line by the current leading before it shows the string,
		// so the leading is set to dy first when it differs.
		if (dx == 0)
		{
			// use appropriate operator whether the shift involves a change of leading
			if (dy != this.context.getCache().getState().getLeading())
			{
				this.context.getCache().setLeading(dy, this.stream);
			}

			this.pendingOperator = "'";
		}
		else if (dy == this.context.getCache().getState().getLeading())
		{
			// Y is negated because the text matrix flips the Y axis; for example, dx 10 and dy 14
			// give operands 10 and -14.
			this.stream.writeKeyValues("{0} {1} Td", PdfPrimitiveWriter.formatNumber(dx), PdfPrimitiveWriter.formatNumber(-dy));
		}
		else
		{
			this.stream.writeKeyValues("{0} {1} TD", PdfPrimitiveWriter.formatNumber(dx), PdfPrimitiveWriter.formatNumber(-dy));

			// also adjust the leading state
			this.context.getCache().getState().setLeading(dy);
		}

		this.saveLastPosition(newMatrix);
		this.lastMatrix = newMatrix;
	}

	private void setTextMatrix(Matrix value)
	{
		// Writes the six matrix numbers followed by Tm, which replaces the text matrix outright.
		this.stream.writeMatrixEntry(value, "Tm");
	}

	private static boolean isIdentityMatrix(Matrix matrix)
	{
		float[] e = matrix.getElements();
		// True only for a=1, b=0, c=0, d=-1, the unslanted form that buildTextMatrix makes. The
		// translation is ignored.
		if (e[0] == 1.0f && e[1] == 0.0f && e[2] == 0.0f && e[3] == -1.0f)
		{
			return true;
		}

		return false;
	}

	private static Matrix buildTextMatrix(boolean italic, PointF location)
	{
		// Y axis is reflected, because the matrix has det = -1
		return new Matrix(1f, 0, italic ? italicAngle : 0, -1, location.getX(), location.getY());
	}

	private void saveLastPosition(Matrix value)
	{
		// Keeps the e and f elements, the translation, for the next comparison.
		this.lastX = value.getElements()[4];
		this.lastY = value.getElements()[5];
	}

	private void writeRenderMode(int value)
	{
		this.context.getCache().setRenderMode(value, this.stream);
	}

	private boolean showEncodedText(String text, PdfFont font, String familyName)
	{
		// The font writes its encoded bytes straight into the stream's writer between these
		// parentheses.
		this.stream.writeText("(");

		// Append a dotted circle after these New Tai Lue vowel signs
		if ((StringHelper.indexOf(familyName, "MicrosoftNewTaiLue") != - 1))
		{
			String removeWhitespace = text;
			// For example, U+19B5 becomes U+19B5 U+25CC. Other characters are unchanged.
			removeWhitespace = StringHelper.replace(removeWhitespace, "\u19B5", "\u19B5\u25CC");
			removeWhitespace = StringHelper.replace(removeWhitespace, "\u19B6", "\u19B6\u25CC");
			removeWhitespace = StringHelper.replace(removeWhitespace, "\u19B7", "\u19B7\u25CC");
			removeWhitespace = StringHelper.replace(removeWhitespace, "\u19BA", "\u19BA\u25CC");

			text = removeWhitespace;
		}

		// The result of encodeTo goes back to showRun, which uses it to decide whether to advance
		// lastX.
		boolean encoded = font.encodeTo(text, this.stream.getWriter());
		this.stream.writeWithSpace(")");
		this.stream.writeWithSpace(this.pendingOperator);
		this.pendingOperator = "Tj";
		return encoded;
	}

	public static boolean canEncodeText(Font2 font, String text)
	{
		// Empty text returns true. Each UTF-16 unit is looked up on its own, so each half of a
		// surrogate pair is checked separately.
		for (int index = 0; index < text.length(); index++)
		{
			char ch = text.charAt(index);
			if (font.getTypeface().getFontFile().getGlyphMap().findGlyph(ch) == null)
			{
				return false;
			}
		}

		return true;
	}

	public static Font2 chooseFont(Font2 font, String text)
	{
		Font2 fallbackArial = null;
		// Arial Unicode MS is only tried when it is installed in this style.
		if (new InstalledFontCollection().openFont("Arial Unicode MS", font.getStyle()) != null)
		{
			// Without this face installed in the requested style, the chains below skip it.
			fallbackArial = FontCache.getInstance().getFont("Arial Unicode MS", font.getSize(), font.getStyle());
		}

		Font2 fallbackFareastFont = FontCache.getInstance().getFont("MS Gothic", font.getSize(), font.getStyle());
		Font2 fallbackLatinFont = FontCache.getInstance().getFont("Times New Roman", font.getSize(), font.getStyle());

		// The last fallback in each chain is returned without any glyph check, so it may still
		// lack glyphs for the text.
		if ("Arial".equals(font.getFamilyName()))
		{
			// First fallback to "Arial Unicode MS" and the MS Gothic
			return fallbackArial != null && canEncodeText(fallbackArial, text) ? fallbackArial : fallbackFareastFont;
		}
		else
		{
			// First fallback to "Times New Roman" and then "Arial Unicode MS" and finally MS Gothic
			return canEncodeText(fallbackLatinFont, text) ? fallbackLatinFont : fallbackArial != null && canEncodeText(fallbackArial, text) ? fallbackArial : fallbackFareastFont;
		}
	}

	private void showText(String text, PdfFont font)
	{
		// Same wrapping as showEncodedText but without the script adjustment. The encode result is
		// ignored and lastX is not advanced.
		this.stream.writeText("(");

		// encodeTo notes the characters used and writes them escaped.
		font.encodeTo(text, this.stream.getWriter());
		this.stream.writeWithSpace(")");
		this.stream.writeWithSpace(this.pendingOperator);
		this.pendingOperator = "Tj";
	}

	private String expandTabs(String str)
	{
		if (StringHelper.indexOf(str, '\t') == - 1)
		{
			return str;
		}

		StringBuilderWrapper temp = new StringBuilderWrapper();
		// Each tab becomes getStartOffset() spaces, with the int read as unsigned; for example, 4
		// turns "a\tb" into "a    b", and 0 removes tabs.
		for (int index = 0; index < (this.context.getOptions().getStartOffset() & 0xFFFFFFFFL); index++)
		{
			temp.append(' ');
		}

		String tabDigit = temp.toString();
		StringBuilderWrapper sb = new StringBuilderWrapper();
		for (int index = 0; index < str.length(); index++)
		{
			char ch = str.charAt(index);
			if (ch == ((char)9))
			{
				sb.append(tabDigit);
			}
			else
			{
				sb.append(ch);
			}
		}

		return sb.toString();
	}

	/**
	 * Bold asked for but missing from the face is drawn by stroking the outlines as well.
	 */
	private static boolean simulatesBold(Font2 font)
	{
		// Compares bit 1 of the requested style with bit 1 of the face's flags; for example, style
		// 3 on a face with flags 2 simulates bold.
		return (font.getStyle() & 1) == 1 && (font.getTypeface().getStyleFlags() & 1) != 1;
	}

	/**
	 * Italic asked for but missing from the face is drawn slanted (italicAngle).
	 */
	private static boolean simulatesItalic(Font2 font)
	{
		// Compares bit 2 in the same way; for example, style 2 on a face with flags 0 gives the
		// slanted text matrix.
		return (font.getStyle() & 2) == 2 && (font.getTypeface().getStyleFlags() & 2) != 2;
	}
}
