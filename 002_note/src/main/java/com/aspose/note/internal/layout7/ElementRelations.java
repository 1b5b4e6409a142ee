package com.aspose.note.internal.layout7;

import com.aspose.note.internal.util.ColorMath;
import com.aspose.note.internal.core.FloatParser;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.drawing.Font2;
import com.aspose.note.internal.fixed2float.ConversionContext;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.grouping.ContentLayout;
import com.aspose.note.internal.grouping.LayoutElement;
import com.aspose.note.internal.grouping.TextCluster;
import com.aspose.note.internal.grouping.TextItem;
import com.aspose.note.internal.comparison.FloatComparison;

public class ElementRelations
{
	private static final float LOW_OVERLAP = 0.3f;

	private static final float SMALL_OVERLAP = 0.25f;

	private static final float HALF_OVERLAP = 0.5f;

	public static final float HIGH_OVERLAP = 0.75f;

	public static final float EPSILON = 0.1f;

	public static final boolean USE_BOUNDS_FLAG = false;

	/// <summary>
	/// Checks if the elements lie in the same block.
	/// </summary>
	/// <param name="first">The first element.</param>
	/// <param name="second">The second element.</param>
	/// <returns>True if belongs to the same block.</returns>
	public static boolean isSameBlock(LayoutElement first, LayoutElement second)
	{
		return ElementRelations.isAdjacent(first, second);
	}

	/// <summary>
	/// Determines whether the element floats over the text.
	/// </summary>
	/// <param name="element">Element to check.</param>
	/// <param name="cluster">The cluster.</param>
	/// <returns>True if the element floats.</returns>
	public static boolean isOverlappingText(LayoutElement element, LayoutElement cluster)
	{
		return FloatComparison.overlapRatio(element, cluster) > LOW_OVERLAP;
	}

	/// <summary>
	/// Checks if the two elements  lie in the same block.
	/// </summary>
	/// <param name="firstCluster">The first cluster.</param>
	/// <param name="secondCluster">The second cluster.</param>
	/// <param name="elements">Parent container of the elements.</param>
	/// <returns>True if the intersection doesn't exceed the threshold.</returns>
	public static boolean isSeparated(LayoutElement firstCluster, LayoutElement secondCluster, ContentLayout elements)
	{
		if (firstCluster == null || secondCluster == null || elements == null)
			return false;

		boolean result = true;

		// More than two elements overlapping the span means something else lies between the two
		// clusters.
		if (elements.selectOverlapping(RectF.between(firstCluster.getBounds().getRect(), secondCluster.getBounds().getRect()).getRect().getRect(), EPSILON).size() > 2)
		{
			result = false;
		}

		return result;
	}

	/// <summary>
	/// Determines whether the word is split into two items.
	/// </summary>
	/// <param name="firstEntry">The first entry.</param>
	/// <param name="secondEntry">The second entry.</param>
	/// <param name="x">Not used.</param>
	/// <returns>True if the words are detached.</returns>
	public static boolean isSplitWord(TextItem firstEntry, TextItem secondEntry, int x)
	{
		// Both texts must be non-empty; charAt throws on an empty string.
		return TextRules.isBreakChar(secondEntry.getText().charAt(0)) || TextRules.isBreakChar(firstEntry.getText().charAt(firstEntry.getText().length() - 1));
	}

	private static boolean isEnclosing(LayoutElement first, LayoutElement second)
	{
		return first.getBounds().getTop() < second.getBounds().getTop() && second.getBounds().getBottom() < first.getBounds().getBottom();
	}

	/// <summary>
	/// Checks if the element is a 'floater': located over the text.
	/// </summary>
	/// <param name="first">Container element.</param>
	/// <param name="second">Text element.</param>
	/// <returns>True if should float.</returns>
	public static boolean shouldAttach(LayoutElement first, LayoutElement second)
	{
		if (first == null || second == null)
			return false;

		// An element with rotation at or below 0.0001 is never attached.
		if (second.getRotation() <= 0.0001)
			return false;

		// With the width-ratio option on, the container must be more than 1.2 times wider than the
		// text.
		boolean isBiggerElement = ConversionContext.current().getSettings().useWidthRatio() ? first.getBounds().getWidth() / second.getBounds().getWidth() > 1.2f : true;

		boolean result = false;

		if (first.getScaleFactor() >= second.getScaleFactor() && isBiggerElement && (ElementRelations.isEnclosing(first, second) || FloatComparison.overlapX(first, second) < HIGH_OVERLAP) && FloatComparison.overlapY(first, second) < HIGH_OVERLAP)
		{
			double horizontalOverlap = FloatComparison.overlapRatio(first, second);

			double verticalOverlap = FloatComparison.overlapRatioY(first, second);

			TextCluster text = Casts.<TextCluster>cast(second, TextCluster.class);

			boolean redux = false;

			if (!ElementRelations.isEnclosing(first, second))
			{
				Font2 font = null;

				if (text != null)
					font = text.getFont();
				else
				{
					TextItem item = Casts.<TextItem>cast(second, TextItem.class);
					if (item != null)
						font = item.getFont();
				}

				if (font != null)
				{
					float distance = Math.min(Math.abs(first.getBounds().getTop() - second.getBounds().getBottom()), Math.abs(first.getBounds().getBottom() - second.getBounds().getTop()));

					// If the font has no space glyph, the space width comes from the default
					// metrics at the same size.
					float spaceSize = font.getCharWidth((char) 0x20);

					// A vertical gap of 0.6 of a space width or more blocks attaching.
					if (distance >= spaceSize * 0.6f)
						redux = true;
				}
			}

			TextCluster cluster = Casts.<TextCluster>cast(first, TextCluster.class);

			boolean interleaved = false;
			if (cluster != null)
				interleaved = cluster.containsPoint(second.getBounds().getRight());

			// Overlapping by half or more on both axes counts as shared content, not a floater.
			if (horizontalOverlap >= HALF_OVERLAP && verticalOverlap >= HALF_OVERLAP)
			{
				result = false;
			}
			else if (horizontalOverlap > LOW_OVERLAP && verticalOverlap < SMALL_OVERLAP && !redux && !interleaved)
			{
				result = true;
			}
		}

		return result;
	}

	/// <summary>
	/// Checks if the elements have same style properties.
	/// </summary>
	/// <param name="entry1">The first entry to compare.</param>
	/// <param name="entry2">The second entry to compare.</param>
	/// <returns>True if similar.</returns>
	public static boolean haveSameStyle(LayoutElement entry1, LayoutElement entry2)
	{
		TextItem item1 = Casts.<TextItem>cast(entry1, TextItem.class);

		TextItem item2 = Casts.<TextItem>cast(entry2, TextItem.class);

		// Two non-text items count as the same style; a text item never matches a non-text one.
		if (item1 == null || item2 == null)
			return item1 == item2;

		Font2 font1 = item1.getFont();

		Font2 font2 = item2.getFont();

		if (font1 == null || font2 == null)
			return font1 == font2;

		// Font sizes must differ by less than a 1.7 factor, for example 10 and 16 pass while 10
		// and 17 do not.
		return ColorMath.max(font1.getSize(), font2.getSize()) / ColorMath.min(font1.getSize(), font2.getSize()) < 1.7f && Color2.areEqual(item1.getStyle(), item2.getStyle());
	}

	/// <summary>
	/// Checks if the elements are either adjacent or overlapping.
	/// </summary>
	/// <param name="entry1">The first entry of possibly adjacent pair.</param>
	/// <param name="entry2">The second entry of possibly adjacent pair.</param>
	/// <returns>True if adjacent.</returns>
	public static boolean isAdjacent(LayoutElement entry1, LayoutElement entry2)
	{
		Font2 font = null;
		TextItem item = Casts.<TextItem>cast(entry2, TextItem.class);

		if (item != null)
			font = item.getFont();

		// The overlap limit comes from the second entry's font, or the default ratio when it is
		// not a text item.
		return haveSameStyle(entry1, entry2) && entry1.getRotation() > 0.0001f && entry2.getRotation() > 0.0001f && FloatComparison.overlapX(entry1, entry2) < (font == null ? ConversionContext.current().getSettings().getDefaultRatio() : FloatComparison.getRelativeSize(font));
	}
}
