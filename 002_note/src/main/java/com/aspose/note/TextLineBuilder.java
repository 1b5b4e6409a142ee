/*
 * Wraps a paragraph's styled text into lines no wider than maxWidth and returns them as RunMetrics
 * entries, each holding the line's size, alignment offset and character range. Runs pass through
 * appendRun into appendChar, which measures each character in its resolved font and adds it to the
 * current word. Whitespace, hyphens and CJK characters end a word and merge it into the line, and
 * a character that would overflow commits the line. finish must be called last to flush the
 * pending word and line. charCount numbers characters across all runs, so the ranges index the
 * concatenated text.
 */
package com.aspose.note;

import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.functional.ValueType;
import com.aspose.note.internal.util.LayoutContext;
import com.aspose.note.internal.core.ReflectionHelper;
import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.system.collections.Generic.List;

class TextLineBuilder
{
	private final float maxWidth;

	private final ParagraphStyle paragraphStyle;

	private final int alignment;

	/**
	 * Index of the next character across all appended runs; whitespace dropped at a line break is
	 * still counted.
	 */
	private int charCount;

	private LineMetrics lineMetrics = new LineMetrics();

	private LineMetrics wordMetrics = new LineMetrics();

	/**
	 * The current line's character range runs from lineStart up to lineEnd. lineEnd moves only
	 * when a word is merged, so an unmerged word belongs to the next line.
	 */
	private int lineStart;

	private int lineEnd;

	private final FontResolver fontResolver;

	private List<RunMetrics> lines;

	public final List<RunMetrics> getLines()
	{
		return this.lines;
	}

	private void setLines(List<RunMetrics> value)
	{
		this.lines = value;
	}

	public TextLineBuilder(float width, ParagraphStyle paragraphStyle, int alignment, float defaultSpacing, FontResolver fontResolver)
	{
		this.maxWidth = width;
		this.paragraphStyle = paragraphStyle;
		this.alignment = alignment;
		this.setLines(new List<RunMetrics>());
		this.fontResolver = fontResolver;
		this.resetLine();
		this.lineMetrics = new LineMetrics(defaultSpacing);
		this.wordMetrics = new LineMetrics(defaultSpacing);
	}

	public final boolean hasNoPendingText()
	{
		return this.lineStart >= this.lineEnd;
	}

	public final RunMetrics createEmptyLine(TextStyle sourceStyle)
	{
		String fontName = paragraphStyle.getFontName();
		float fontSize = paragraphStyle.getActualFontSize();
		int fontStyle = paragraphStyle.getFontStyle();
		int originPosition = paragraphStyle.getOriginPosition();

		if (sourceStyle != null)
		{
			if (!StringFormatter.isNullOrEmpty(sourceStyle.getFontName()))
			{
				fontName = sourceStyle.getFontName();
			}
			if (sourceStyle.getFontSize() != null)
			{
				fontSize = sourceStyle.getFontSize().intValue();
			}
			// Font style and origin always come from a given style, while name and size override
			// the paragraph only when present; intValue drops any fraction of the size.
			fontStyle = sourceStyle.getFontStyle();
			originPosition = sourceStyle.getOriginPosition();
		}

		TextFontInfo fontInfo = this.fontResolver.findFont(fontName, fontSize, fontStyle, originPosition);

		LayoutSize nextSize = TextLayout.measureText(" ", fontInfo);

		FontScaleMetrics fontMetrics = fontInfo.getMetrics();

		// Measuring a space gives an empty paragraph the line height of its font; the width,
		// offset and character range are all 0.
		return new RunMetrics(0, nextSize.getHeight(), 0, fontMetrics.getScaledDescent(), 0, 0, fontMetrics.getScaledLeading(), fontMetrics.getScaledAscent());
	}

	public final void appendChar(char ch, TextStyle currentStyle)
	{
		TextFontInfo fontInfo = this.resolveFont(currentStyle);

		LayoutSize nextSize = TextLayout.measureText(LayoutContext.charToString(ch), fontInfo);

		if (LayoutContext.isWhiteSpace(ch) || ch == '-' || TextLineBuilder.isCjk(ch))
		{
			// A break character that fits joins the word, and the word is merged, so the line may
			// end after it.
			if (TextLineBuilder.fitsWidth(this.lineMetrics.width + this.wordMetrics.width + nextSize.getWidth(), this.maxWidth))
			{
				this.addGlyph(fontInfo, nextSize);

				this.mergeWordIntoLine();

				return;
			}

			// An overflowing space is counted but not measured, so it hangs at the end of the line
			// without widening it.
			if (LayoutContext.isWhiteSpace(ch))
			{
				this.charCount++;

				this.mergeWordIntoLine();

				return;
			}

			// An overflowing hyphen or CJK character commits the line together with the pending
			// word, then starts the next line with itself.
			this.mergeWordIntoLine();

			this.commitLine();

			this.addGlyph(fontInfo, nextSize);

			this.mergeWordIntoLine();

			return;
		}

		// An ordinary character joins the word if the line is still empty or if the whole line
		// plus the character fits.
		if (this.hasNoPendingText() || TextLineBuilder.fitsWidth(this.lineMetrics.width + this.wordMetrics.width + nextSize.getWidth(), this.maxWidth))
		{
			// A single word wider than maxWidth is split here. For example, with maxWidth 100 and
			// an empty line, a 95-wide word plus a 10-wide character commits the 95 and starts a
			// new word with the character.
			if (!TextLineBuilder.fitsWidth(this.wordMetrics.width + nextSize.getWidth(), this.maxWidth))
			{
				this.mergeWordIntoLine();

				this.commitLine();

				this.addGlyph(fontInfo, nextSize);

				return;
			}

			this.addGlyph(fontInfo, nextSize);
		}
		else
		{
			// Otherwise the line is committed without the pending word, which carries over to the
			// next line. For example, a 60-wide line plus a 30-wide word plus a 15-wide character
			// exceeds 100, so the line closes at 60.
			this.commitLine();

			this.addGlyph(fontInfo, nextSize);
		}
	}

	public final void appendRun(TextRun run)
	{
		// Runs with an explicit size of 0 are skipped and do not advance charCount.
		if (run.getStyle().getFontSize() != null && run.getStyle().getFontSize().intValue() == 0)
		{
			return;
		}

		for (int i = 0; i < run.getLength(); i++)
		{
			this.appendChar(run.getText().charAt(i), run.getStyle());
		}
	}

	public final void finish()
	{
		this.mergeWordIntoLine();

		this.commitLine();
	}

	private static boolean fitsWidth(float width, float available)
	{
		// An available width of 0 or less means no limit, so everything fits.
		if (available <= 0)
		{
			return true;
		}
		else
		{
			return width <= available;
		}
	}

	private static boolean isCjk(char ch)
	{
		// Both bounds are exclusive, so 19968 and 40959 themselves are not treated as break
		// characters.
		return ch > 19968 && ch < 40959;
	}

	private static float alignOffset(int type, float width, float lineWidth)
	{
		// 1 centres the line and 2 right-aligns it within width; for example, width 100 and a
		// 60-wide line give 20 and 40, and any other type gives 0.
		switch (type)
		{
			case 1:
				return (width - lineWidth) * 0.5f;
			case 2:
				return width - lineWidth;
			default:
				return 0;
		}
	}

	private void mergeWordIntoLine()
	{
		this.lineMetrics.width += this.wordMetrics.width;
		this.lineMetrics.ascent = Math.max(this.lineMetrics.ascent, this.wordMetrics.ascent);
		this.lineMetrics.height = Math.max(this.lineMetrics.height, this.wordMetrics.height);
		this.lineMetrics.descent = Math.max(this.lineMetrics.descent, this.wordMetrics.descent);
		this.lineMetrics.spacing = Math.max(this.lineMetrics.spacing, this.wordMetrics.spacing);

		this.lineEnd = this.charCount;

		this.wordMetrics.reset();
	}

	private void resetLine()
	{
		this.lineStart = this.lineEnd;

		this.lineMetrics.reset();
	}

	private void addGlyph(TextFontInfo fontInfo, LayoutSize nextSize)
	{
		this.charCount++;
		this.wordMetrics.width += nextSize.getWidth();
		this.wordMetrics.ascent = Math.max(nextSize.getHeight(), this.wordMetrics.ascent);

		FontScaleMetrics fontMetrics = fontInfo.getMetrics();
		this.wordMetrics.height = Math.max(fontMetrics.getScaledDescent(), this.wordMetrics.height);
		this.wordMetrics.descent = Math.max(fontMetrics.getScaledAscent(), this.wordMetrics.descent);
		this.wordMetrics.spacing = Math.max(fontMetrics.getScaledLeading(), this.wordMetrics.spacing);
	}

	private void commitLine()
	{
		// The recorded width is the line width plus 1. When maxWidth is Float.MAX_VALUE or more,
		// the line is aligned against its own width, giving offset 0.
		this.getLines().addItem(new RunMetrics(
			this.lineMetrics.width + 1,
			this.lineMetrics.ascent,
			TextLineBuilder.alignOffset(this.alignment, this.maxWidth >= Float.MAX_VALUE ? this.lineMetrics.width : this.maxWidth, this.lineMetrics.width),
			this.lineMetrics.height,
			this.lineStart,
			this.lineEnd,
			this.lineMetrics.spacing,
			this.lineMetrics.descent));

		this.resetLine();
	}

	private TextFontInfo resolveFont(TextStyle sourceStyle)
	{
		String fontName = paragraphStyle.getFontName();
		float fontSize = paragraphStyle.getActualFontSize();
		int fontStyle = paragraphStyle.getFontStyle();
		int originPosition = paragraphStyle.getOriginPosition();

		if (sourceStyle != null)
		{
			if (!StringFormatter.isNullOrEmpty(sourceStyle.getFontName()))
			{
				fontName = sourceStyle.getFontName();
			}
			if (sourceStyle.getFontSize() != null)
			{
				fontSize = sourceStyle.getFontSize().intValue();
			}
			fontStyle = sourceStyle.getFontStyle();
			originPosition = sourceStyle.getOriginPosition();
		}

		return this.fontResolver.findFont(fontName, fontSize, fontStyle, originPosition);
	}

	private static class LineMetrics extends ValueType
	{

		public float width;

		public float ascent;

		public float descent;

		public float height;

		public float spacing;

		private float defaultSpacing = 0;

		public LineMetrics()
		{
		}

		public LineMetrics(float defaultSpacing)
		{
			this();

			this.defaultSpacing = defaultSpacing;
			this.reset();
		}

		/**
		 * Spacing returns to defaultSpacing rather than 0, so a line's spacing never drops below
		 * it.
		 */
		public final void reset()
		{
			this.height = 0;
			this.descent = 0;
			this.ascent = 0;
			this.width = 0;
			this.spacing = this.defaultSpacing;
		}

		public void copyTo(LineMetrics target)
		{
			target.width = this.width;
			target.ascent = this.ascent;
			target.descent = this.descent;
			target.height = this.height;
			target.spacing = this.spacing;
			target.defaultSpacing = this.defaultSpacing;
		}

		public LineMetrics copy()
		{
			LineMetrics result = new LineMetrics();
			this.copyTo(result);
			return result;
		}

		@Override
		public Object clone()
		{
			return this.copy();
		}

		private boolean equalsValues(LineMetrics other)
		{
			return other.width == this.width && other.ascent == this.ascent && other.descent == this.descent && other.height == this.height && other.spacing == this.spacing && other.defaultSpacing == this.defaultSpacing;
		}

		@Override
		public boolean equals(Object obj)
		{
			if (ReflectionHelper.referenceEquals(null, obj))
			{
				return false;
			}

			if (ReflectionHelper.referenceEquals(this, obj))
			{
				return true;
			}

			if (!(obj instanceof LineMetrics))
			{
				return false;
			}

			return this.equalsValues((LineMetrics)((obj instanceof LineMetrics) ? obj : null));
		}

		// Summary:
		// Determines whether two instances are equivalent.
		//
		// Parameters:
		// m1:
		// The first object to compare.
		//
		// m2:
		// The second object to compare.
		//
		// Returns:
		// true if m1 is equivalent to m2; otherwise,
		// false.
		public static boolean equal(LineMetrics m1, LineMetrics m2)
		{
			// m1 must not be null, because equals is called on it; a null m2 just gives false.
			return m1.equals(m2);
		}

		@Override
		public Object Clone()
		{
			return this.copy();
		}

		@Override
		public void CloneTo(Object obj)
		{
			this.copyTo((LineMetrics) obj);
		}
	}
}
